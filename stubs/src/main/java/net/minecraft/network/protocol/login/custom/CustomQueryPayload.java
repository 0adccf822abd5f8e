// Stand-in for the game's login query payload.
package net.minecraft.network.protocol.login.custom;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;

public interface CustomQueryPayload {
    Identifier id();

    void write(FriendlyByteBuf buf);
}
