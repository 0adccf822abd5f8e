// Stand-in for the game's login query packet, server to client.
package net.minecraft.network.protocol.login;

import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.login.custom.CustomQueryPayload;

public record ClientboundCustomQueryPacket(int transactionId, CustomQueryPayload payload)
        implements Packet<ClientHandshakePacketListenerImpl> {
    @Override
    public void handle(ClientHandshakePacketListenerImpl listener) {
        listener.handleCustomQuery(this);
    }
}
