/*
 * Exercises TrulyDark's static rules on hand-built ClientLevel objects: which dimensions count as
 * dark, how the biome blacklist is parsed, the sky brightness factor and the darkening of colours
 * by light. Each test first sets every static setting it relies on, because those fields are
 * shared by all tests.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** TrulyDark's rules on the levels the game gives it. */
class TrulyDarkRulesTest {
    private static final ResourceKey<Level> MODDED = ResourceKey.create(Identifier.parse("mod:dim"));

    @Test
    void isDarkFollowsEachDimensionsToggle() {
        TrulyDark.darkOverworld = false;
        TrulyDark.darkNether = true;
        TrulyDark.darkEnd = false;
        TrulyDark.darkDefault = true;
        TrulyDark.darkSkyless = false;
        // False though darkDefault is true: the overworld's own toggle wins over the fallback.
        assertFalse(TrulyDark.isDark(new ClientLevel(Level.OVERWORLD, true)));
        assertTrue(TrulyDark.isDark(new ClientLevel(Level.NETHER, false)));
        assertFalse(TrulyDark.isDark(new ClientLevel(Level.END, false)));
        // For an unknown key the second ClientLevel argument picks the fallback: true uses
        // darkDefault, false uses darkSkyless.
        assertTrue(TrulyDark.isDark(new ClientLevel(MODDED, true)));
        assertFalse(TrulyDark.isDark(new ClientLevel(MODDED, false)));
    }

    @Test
    void blacklistTakesMinecraftAsTheDefaultNamespaceAndIgnoresBlanks() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD, true);
        BlockPos cave = new BlockPos(1, -40, 3);
        level.biomes.put(cave, Identifier.parse("minecraft:deep_dark"));
        // Blanks between commas are skipped, spaces trimmed, and a bare name takes the minecraft
        // namespace.
        TrulyDark.biomeBlacklistRaw = " ,, deep_dark ,";
        assertTrue(TrulyDark.isBiomeBlacklisted(level, cave));
        assertFalse(TrulyDark.isBiomeBlacklisted(level, new BlockPos(0, 64, 0)));
        TrulyDark.biomeBlacklistRaw = "mod:deep_dark, ";
        assertFalse(TrulyDark.isBiomeBlacklisted(level, cave));
        TrulyDark.biomeBlacklistRaw = "";
        assertFalse(TrulyDark.isBiomeBlacklisted(level, cave));
    }

    @Test
    void skyFactorByDayNightAndMoon() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD, true);
        TrulyDark.skyDarkness = 0.2;
        TrulyDark.moonPhaseIntensity = 0.5;
        TrulyDark.ignoreMoonPhase = false;
        TrulyDark.darkSky = true;
        level.moonBrightness = 1.0F;
        // Daylight is left at the level's default here, which the expected 1.0 treats as full day;
        // at night with a full moon the expected 0.6 fits 0.2 + (1 - 0.2) × 0.5 × 1, and half
        // daylight gives 0.8, midway to 1.
        assertEquals(1.0F, TrulyDark.skyFactor(level), 1e-6);
        level.daylight = 0.5F;
        assertEquals(0.8F, TrulyDark.skyFactor(level), 1e-6);
        level.daylight = 0.0F;
        assertEquals(0.6F, TrulyDark.skyFactor(level), 1e-6);
        level.moonBrightness = 0.0F;
        assertEquals(0.2F, TrulyDark.skyMultiplier(level), 1e-6);
        TrulyDark.darkSky = false;
        // With darkSky off the multiplier is exactly 1, so no tolerance is given.
        assertEquals(1.0F, TrulyDark.skyMultiplier(level));
        level.moonBrightness = 1.0F;
        TrulyDark.ignoreMoonPhase = true;
        assertEquals(0.2F, TrulyDark.skyFactor(level), 1e-6);
    }

    @Test
    void darkenScalesByTheBrighterLightKeepingAlpha() {
        // Each colour channel is scaled by the brighter light over 15 and rounded, alpha kept: at
        // 6, 0xFF becomes 0x66, 0x80 becomes 0x33 and 0x40 becomes 0x1A, since 25.6 rounds up.
        assertEquals(0x8066331A, TrulyDark.darken(0x80FF8040, 3, 6));
        assertEquals(0x8066331A, TrulyDark.darken(0x80FF8040, 6, 3));
        assertEquals(0x80FF8040, TrulyDark.darken(0x80FF8040, 15, 0));
        assertEquals(0x80000000, TrulyDark.darken(0x80FF8040, 0, 0));
    }
}
