// Stand-in for the game's camera: nothing the stand-in renderers read.
package net.minecraft.client;

public class Camera {}
