// Stand-in for the game's packet buffer: payloads are passed as objects here, never serialised.
package net.minecraft.network;

public class FriendlyByteBuf {}
