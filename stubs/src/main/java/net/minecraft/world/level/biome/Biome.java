// Stand-in for the game's biome: known only by its id.
package net.minecraft.world.level.biome;

public final class Biome {}
