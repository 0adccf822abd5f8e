// Stand-in for the game's client login listener: vanilla answers every query with a null payload.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.login.ClientboundCustomQueryPacket;
import net.minecraft.network.protocol.login.ServerboundCustomQueryAnswerPacket;

public class ClientHandshakePacketListenerImpl {
    private final Connection connection;

    public ClientHandshakePacketListenerImpl(Connection connection) {
        this.connection = connection;
        connection.setListener(this);
    }

    public void handleCustomQuery(ClientboundCustomQueryPacket packet) {
        connection.send(new ServerboundCustomQueryAnswerPacket(packet.transactionId(), null));
    }
}
