/*
 * Drives the config screens built with the YACL and Cloth Config libraries on a Fabric launch
 * whose file holds only require_client_mod=true. Each test sets the installed mod ids through the
 * standin.mods property before reopening the title screen and the config screen, so which library
 * builds the screen changes per test. TrulyDark's static settings carry over from one test to the
 * next.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import standin.Launch;
import standin.OptionsScreen;

/** The YACL and Cloth Config screens from the mods list on Fabric; which one is installed changes per test. */
class ConfigLibrariesTest {
    @BeforeAll
    static void launch() throws Exception {
        Game.start("fabric", "require_client_mod=true\n", "");
    }

    /**
     * The mod ids are set first, then the title screen and the config screen are opened against
     * them. Either library must yield an OptionsScreen.
     */
    private static Screen open(String mods) {
        System.setProperty("standin.mods", mods);
        Launch.showTitleScreen();
        Screen screen = Launch.openConfigScreen();
        assertInstanceOf(OptionsScreen.class, screen);
        return screen;
    }

    private static void save(Screen screen) {
        // A successful save leaves the options screen, so the current screen must differ
        // afterwards.
        Game.<Button>widget(screen, "Save").onPress();
        assertNotSame(screen, Minecraft.getInstance().screen);
    }

    private static Button reset(Screen screen, String setting) {
        // The reset button is taken as the child straight after the setting's own widget in the
        // screen's children list.
        AbstractWidget row = Game.widget(screen, setting);
        return (Button) screen.children().get(screen.children().indexOf(row) + 1);
    }

    @Test
    void yaclScreenSavesThroughItsBindingsRoundingToTheStep() throws Exception {
        Screen screen = open("yet_another_config_lib_v3,iris");
        // Having iris in the mod list makes the screen show the shader warning.
        assertTrue(Launch.describe(screen).contains("text: A shader mod is installed"));
        boolean blockLightOnly = TrulyDark.blockLightOnly;
        Game.<Checkbox>widget(screen, "Block light only").onPress();
        // The 0.123 typed here is expected back as 0.1, rounded to the step. The 7 typed for moon
        // phase intensity is clamped to 1.0.
        Game.type(screen, "Sky darkness", "0.123");
        Game.type(screen, "Moon phase intensity", "7");
        Game.type(screen, "Biome blacklist", "deep_dark");
        save(screen);
        assertEquals(0.1, TrulyDark.skyDarkness, 1e-9);
        Properties saved = Game.saved();
        assertEquals(String.valueOf(!blockLightOnly), saved.getProperty("block_light_only"));
        assertEquals("1.0", saved.getProperty("moon_phase_intensity"));
        assertEquals("deep_dark", saved.getProperty("biome_blacklist"));
        // require_client_mod is not on the screen but still survives, because saveConfig loads the
        // existing file before writing its sixteen keys.
        assertEquals("true", saved.getProperty("require_client_mod"));
    }

    @Test
    void clothScreenClampsToItsRangeAndResetsToTheDefault() throws Exception {
        // Sky darkness starts at 0.7 so the reset below is seen to return the 0.3 default rather
        // than the value the screen opened with.
        TrulyDark.skyDarkness = 0.7;
        TrulyDark.darkNether = true;
        Screen screen = open("cloth-config");
        Game.type(screen, "Cloud darkness", "0.123");
        Game.type(screen, "Entity light floor", "1.5");
        reset(screen, "Sky darkness").onPress();
        Game.<Checkbox>widget(screen, "Dark Nether").onPress();
        save(screen);
        Properties saved = Game.saved();
        // Cloth keeps 0.123 exactly as typed, with no step rounding, while 1.5 is clamped to the
        // 1.0 top of the range.
        assertEquals("0.123", saved.getProperty("cloud_darkness"));
        assertEquals("1.0", saved.getProperty("entity_light_floor"));
        assertEquals("0.3", saved.getProperty("sky_darkness"));
        assertEquals("false", saved.getProperty("dark_nether"));
    }

    @Test
    void yaclWinsWhenBothAreInstalledAndLeavingWithoutSaveChangesNothing() {
        // With both libraries listed, 0.123 rounding to 0.1 shows that the YACL screen was the one
        // built.
        Screen screen = open("cloth-config,yet_another_config_lib_v3");
        Game.type(screen, "Fog darkness", "0.123");
        save(screen);
        assertEquals(0.1, TrulyDark.fogDarkness, 1e-9);
        screen = open("cloth-config");
        Game.type(screen, "Fog darkness", "0.9");
        // Closing without Save leaves the 0.9 unapplied, so the 0.1 from the first save stands.
        screen.onClose();
        assertEquals(0.1, TrulyDark.fogDarkness, 1e-9);
    }
}
