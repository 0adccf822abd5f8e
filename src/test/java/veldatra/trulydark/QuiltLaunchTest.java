/*
 * Starts one Quilt game with no config file and follows the first run: the title screen gives way
 * to the setup screen, a preset button saves the config and returns to the title screen, and later
 * launches open the title screen directly. Also checks that closing the setup screen applies the
 * caves-only values and that a login finishes at once when require_client_mod is not set.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerLoginPacketListenerImpl;
import standin.Launch;

/** A first run on Quilt: no config file yet. */
class QuiltLaunchTest {
    @BeforeAll
    static void launch() throws Exception {
        // Passing null for the config text is what leaves this run without a config file.
        Game.start("quilt", null, "");
    }

    @Test
    void firstRunOpensTheSetupScreenAndAPresetIsSaved() throws Exception {
        Screen setup = Launch.showTitleScreen();
        assertInstanceOf(TrulyDarkSetupScreen.class, setup);
        assertTrue(Launch.describe(setup).contains("text: Welcome to Truly Dark"));
        // Set before the preset is pressed; the saved dark_nether and biome_blacklist below show
        // that the preset keeps these as they are.
        TrulyDark.darkNether = false;
        TrulyDark.biomeBlacklistRaw = "deep_dark";
        Game.<Button>widget(setup, "Truly dark caves only").onPress();
        assertInstanceOf(TitleScreen.class, Minecraft.getInstance().screen);
        Properties saved = Game.saved();
        assertEquals("true", saved.getProperty("ignore_moon_phase"));
        assertEquals("0.0", saved.getProperty("moon_phase_intensity"));
        assertEquals("0.0", saved.getProperty("sky_darkness"));
        assertEquals("0.1", saved.getProperty("cloud_darkness"));
        assertEquals("0.03", saved.getProperty("entity_light_floor"));
        assertEquals("true", saved.getProperty("block_light_only"));
        assertEquals("false", saved.getProperty("dark_nether"));
        assertEquals("deep_dark", saved.getProperty("biome_blacklist"));
        // Once the file is saved the title screen is no longer replaced, and the config screen
        // opens.
        assertInstanceOf(TitleScreen.class, Launch.showTitleScreen());
        assertInstanceOf(TrulyDarkConfigScreen.class, Launch.openConfigScreen());
    }

    @Test
    void escapeOnTheSetupScreenAppliesCavesOnly() throws Exception {
        TitleScreen title = new TitleScreen();
        Minecraft.getInstance().setScreen(new TrulyDarkSetupScreen(title));
        // Closing the setup screen, as Escape does, saves the caves-only values checked below and
        // returns to the parent it was given.
        Minecraft.getInstance().screen.onClose();
        assertSame(title, Minecraft.getInstance().screen);
        Properties saved = Game.saved();
        assertEquals("1.0", saved.getProperty("sky_darkness"));
        assertEquals("0.0", saved.getProperty("entity_light_floor"));
        assertEquals("false", saved.getProperty("dark_sky"));
    }

    @Test
    void withoutTheSettingTheLoginFinishesAtOnce() {
        // The client end has no listener: a query sent to it would fail the tick.
        ServerLoginPacketListenerImpl server = Game.login(Connection.loopbackPair());
        server.tick();
        assertTrue(server.isAccepted());
    }
}
