// Stand-in for the game's login query answer payload.
package net.minecraft.network.protocol.login.custom;

import net.minecraft.network.FriendlyByteBuf;

public interface CustomQueryAnswerPayload {
    void write(FriendlyByteBuf buf);
}
