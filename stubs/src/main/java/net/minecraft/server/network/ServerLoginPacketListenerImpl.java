// Stand-in for the game's server login listener: verifying from the start, each tick tries to finish the login.
package net.minecraft.server.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.login.ServerboundCustomQueryAnswerPacket;

public class ServerLoginPacketListenerImpl {
    final Connection connection;
    private final GameProfile profile;
    private boolean accepted;

    public ServerLoginPacketListenerImpl(Connection connection, GameProfile profile) {
        this.connection = connection;
        this.profile = profile;
        connection.setListener(this);
    }

    public void tick() {
        if (!accepted && connection.isConnected()) {
            verifyLoginAndFinishConnectionSetup(profile);
        }
    }

    /**
     * Only marks the login accepted; the game's checks the player may join and tells the client
     * login finished.
     */
    private void verifyLoginAndFinishConnectionSetup(GameProfile profile) {
        accepted = true;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void handleCustomQueryPacket(ServerboundCustomQueryAnswerPacket packet) {
        disconnect(Component.literal("Unexpected custom data from client"));
    }

    public void disconnect(Component reason) {
        connection.disconnect(reason);
    }
}
