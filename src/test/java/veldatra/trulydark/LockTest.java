/*
 * With locked=true the mod's read-only screen opens even though both libraries are installed.
 * Neither Back nor closing writes to the file.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import standin.Launch;

/** A locked config on Fabric, with both config libraries installed. */
class LockTest {
    @BeforeAll
    static void launch() throws Exception {
        Game.start("fabric", "locked=true\nsky_darkness=0.5\n", "yet_another_config_lib_v3,cloth-config");
    }

    @Test
    void lockedConfigOpensTheReadOnlyScreenAndSavesNothing() throws Exception {
        // The file text is captured so it can be compared exactly at the end.
        String before = Files.readString(Game.configFile);
        Screen parent = Launch.showTitleScreen();
        Screen screen = Launch.openConfigScreen();
        assertInstanceOf(TrulyDarkConfigScreen.class, screen);
        assertTrue(Launch.describe(screen).contains("text: This configuration is locked"));
        Button back = Game.widget(screen, "Back");
        // Back is the only button, and every other widget is inactive.
        assertEquals(1, screen.children().stream().filter(Button.class::isInstance).count());
        assertTrue(screen.children().stream().allMatch(w -> w == back || !w.active));
        EditBox sky = Game.widget(screen, "Sky darkness");
        // Typing into the inactive box leaves the 0.5 read from the file.
        sky.insertText("9");
        assertEquals("0.5", sky.getValue());
        back.onPress();
        assertSame(parent, Minecraft.getInstance().screen);
        // Closing a second copy through onClose must not save either.
        Launch.openConfigScreen().onClose();
        assertEquals(before, Files.readString(Game.configFile));
    }
}
