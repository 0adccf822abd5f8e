/*
 * Starts one NeoForge game whose config turns require_client_mod on and checks the server side:
 * the setting is read, Launch has no config screen to open, a client that gives no Truly Dark
 * answer is refused with the mod's message, and answers to other transactions get vanilla's
 * handling.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.NoSuchElementException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.login.ServerboundCustomQueryAnswerPacket;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;
import standin.Launch;

/** A NeoForge dedicated server (client mixins are not woven here) that requires the client mod. */
class NeoForgeServerTest {
    /**
     * Runs once for the class, so all three tests share this game and its loaded setting.
     */
    @BeforeAll
    static void launch() throws Exception {
        Game.start("neoforge", "require_client_mod=true\n", "");
    }

    @Test
    void dedicatedServerReadsTheFileAndSkipsClientSetup() {
        assertTrue(TrulyDarkServer.requireClientMod);
        assertThrows(NoSuchElementException.class, Launch::openConfigScreen);
    }

    @Test
    void clientWithoutTheModIsDisconnected() {
        Connection[] ends = Connection.loopbackPair();
        ServerLoginPacketListenerImpl server = Game.login(ends);
        // The client end gets a plain vanilla listener, which sends no Truly Dark answer back.
        new ClientHandshakePacketListenerImpl(ends[1]);
        server.tick();
        server.tick();
        assertFalse(server.isAccepted());
        assertEquals("This server requires the Truly Dark mod to be installed on the client.",
                ends[1].getDisconnectedReason().getString());
    }

    @Test
    void answersForOtherTransactionsAreLeftToVanilla() {
        Connection[] ends = Connection.loopbackPair();
        Game.login(ends);
        // The server never sent transaction 7, so even the mod's own payload falls to vanilla's
        // generic disconnect.
        ends[1].send(new ServerboundCustomQueryAnswerPacket(7, HandshakeAnswerPayload.INSTANCE));
        assertEquals("Unexpected custom data from client", ends[0].getDisconnectedReason().getString());
    }
}
