/*
 * Runs under NeoForge with oculus as a shader mod and neither config library installed. There
 * FabricLoader.getInstance() returns null, so Platform takes its NeoForge branch. The mod's own
 * screen edits the settings and saves them through Done or on close.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import standin.Launch;

/** A NeoForge client with a shader mod installed: the mod's own config screen from the mods list. */
class NeoForgeClientTest {
    @BeforeAll
    static void launch() throws Exception {
        Game.start("neoforge", "sky_darkness=0.5\n", "oculus");
    }

    @Test
    void clientSetupReadsTheFileThroughNeoForgeAndRegistersTheConfigScreen() {
        assertNull(FabricLoader.getInstance());
        // The 0.5 is read from the file in the NeoForge config directory.
        assertEquals(0.5, TrulyDark.skyDarkness);
        assertTrue(Platform.isModLoaded("oculus"));
        assertFalse(Platform.isModLoaded("yet_another_config_lib_v3"));
        assertInstanceOf(TrulyDarkConfigScreen.class, Launch.openConfigScreen());
    }

    @Test
    void doneTakesTheWidgetsAndClampsNumbers() throws Exception {
        Screen parent = Launch.showTitleScreen();
        Screen screen = Launch.openConfigScreen();
        Game.<Checkbox>widget(screen, "Dark Nether").onPress();
        // Out-of-range entries are clamped (1.5 → 1.0, -2 → 0.0). Unparsable or empty entries keep
        // the current values, 0.3 and 0.05.
        Game.type(screen, "Moon phase intensity", "1.5");
        Game.type(screen, "Fog darkness", "-2");
        Game.type(screen, "Cloud darkness", "abc");
        Game.type(screen, "Entity light floor", "");
        Game.type(screen, "Biome blacklist", "plains, ");
        Game.<Button>widget(screen, "Done").onPress();
        assertSame(parent, Minecraft.getInstance().screen);
        Properties saved = Game.saved();
        assertEquals("false", saved.getProperty("dark_nether"));
        assertEquals("1.0", saved.getProperty("moon_phase_intensity"));
        assertEquals("0.0", saved.getProperty("fog_darkness"));
        assertEquals("0.3", saved.getProperty("cloud_darkness"));
        assertEquals("0.05", saved.getProperty("entity_light_floor"));
        // The blacklist is saved as typed; blank entries are skipped only when a biome is looked
        // up.
        assertEquals("plains, ", saved.getProperty("biome_blacklist"));
    }

    @Test
    void escapeSavesTooAndTheShaderWarningIsDrawn() throws Exception {
        Screen screen = Launch.openConfigScreen();
        assertTrue(Launch.describe(screen).contains("text: A shader mod is installed"));
        // Toggling from whatever value an earlier test left makes this check hold in any test
        // order.
        boolean darkEnd = TrulyDark.darkEnd;
        Game.<Checkbox>widget(screen, "Dark End").onPress();
        // onClose applies the change and saves it to the file, just as Done does.
        screen.onClose();
        assertEquals(!darkEnd, TrulyDark.darkEnd);
        assertEquals(String.valueOf(!darkEnd), Game.saved().getProperty("dark_end"));
    }
}
