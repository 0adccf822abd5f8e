// Stand-in for the game's login query answer packet, client to server.
package net.minecraft.network.protocol.login;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.login.custom.CustomQueryAnswerPayload;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;

public record ServerboundCustomQueryAnswerPacket(int transactionId, CustomQueryAnswerPayload payload)
        implements Packet<ServerLoginPacketListenerImpl> {
    @Override
    public void handle(ServerLoginPacketListenerImpl listener) {
        listener.handleCustomQueryPacket(this);
    }
}
