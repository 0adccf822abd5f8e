/*
 * Launches Fabric with iris installed and a config file holding out-of-range, malformed and
 * mixed-case values. It then checks what the entrypoints read and what saving writes. It also
 * checks that no setup screen appears and that a modded client passes the server's login gate.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientHandshakePacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;
import standin.Launch;

/** A later run on Fabric: the config file exists and requires the client mod. */
class FabricLaunchTest {
    @BeforeAll
    static void launch() throws Exception {
        Game.start("fabric", "require_client_mod=true\nblock_light_only=TRUE\nsky_darkness=1.5\ncloud_darkness=-1\n"
                + "fog_darkness=abc\nbiome_blacklist=deep_dark, \n", "iris");
    }

    @Test
    void entrypointsReadTheConfigFile() {
        // TRUE parses as true and 1.5 and -1 clamp to 1.0 and 0.0. The value abc keeps the 0.30
        // default, and the blacklist is kept verbatim, its trailing blank entry included.
        assertTrue(TrulyDarkServer.requireClientMod);
        assertTrue(TrulyDark.blockLightOnly);
        assertEquals(1.0, TrulyDark.skyDarkness);
        assertEquals(0.0, TrulyDark.cloudDarkness);
        assertEquals(0.30, TrulyDark.fogDarkness);
        assertEquals("deep_dark, ", TrulyDark.biomeBlacklistRaw);
        assertTrue(Platform.isModLoaded("iris"));
        assertFalse(Platform.isModLoaded("cloth-config"));
        assertEquals(Game.configFile.getParent(), Platform.configDirectory());
    }

    @Test
    void savingKeepsOtherKeys() throws Exception {
        // require_client_mod is the only key outside the sixteen that saveConfig writes, hence
        // sixteen once one is subtracted.
        TrulyDark.darkNether = false;
        TrulyDark.saveConfig();
        Properties saved = Game.saved();
        assertEquals("true", saved.getProperty("require_client_mod"));
        assertEquals("false", saved.getProperty("dark_nether"));
        assertEquals("1.0", saved.getProperty("sky_darkness"));
        assertEquals(16, saved.size() - 1);
    }

    @Test
    void laterRunStaysOnTheTitleScreenAndModMenuOpensTheConfigScreen() {
        // The file exists, so no setup prompt is pending and the title screen stays.
        assertInstanceOf(TitleScreen.class, Launch.showTitleScreen());
        assertInstanceOf(TrulyDarkConfigScreen.class, Launch.openConfigScreen());
    }

    @Test
    void moddedClientPassesTheLoginGateOnTheNextTick() {
        Connection[] ends = Connection.loopbackPair();
        ServerLoginPacketListenerImpl server = Game.login(ends);
        new ClientHandshakePacketListenerImpl(ends[1]);
        // The first tick is not enough. Acceptance is expected only on the second tick after the
        // client listener is attached, and the connection must still be open.
        server.tick();
        assertFalse(server.isAccepted());
        server.tick();
        assertTrue(server.isAccepted());
        assertTrue(ends[0].isConnected());
    }
}
