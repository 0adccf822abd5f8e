// Stand-in for the game's connection: one end of a loopback pair that hands each packet to the other end's listener.
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class Connection {
    private Connection peer;
    private Object listener;
    private Component disconnectedReason;

    /** Two connected ends: [0] the server's, [1] the client's. */
    public static Connection[] loopbackPair() {
        Connection server = new Connection();
        Connection client = new Connection();
        server.peer = client;
        client.peer = server;
        return new Connection[]{server, client};
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        if (isConnected()) {
            ((Packet<Object>) packet).handle(peer.listener);
        }
    }

    public void disconnect(Component reason) {
        disconnectedReason = reason;
        peer.disconnectedReason = reason;
    }

    public boolean isConnected() {
        return disconnectedReason == null;
    }

    public Component getDisconnectedReason() {
        return disconnectedReason;
    }
}
