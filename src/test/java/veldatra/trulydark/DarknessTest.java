/*
 * Checks each render hook's output against hand-worked numbers at the midnight set up before every
 * test, then checks the cases that must leave vanilla values. With daylight and moon brightness
 * both zero, skyFactor keeps floor = skyDarkness = 0.3 and nightness = 1, giving 1 - 1 × (1 - 0.3)
 * = 0.3. Most dimmed values below are therefore the vanilla value times 0.3. Each helper builds a
 * fresh renderer or state and reads what the hook left in it.
 */
package veldatra.trulydark;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.platform.NativeImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.CloudRenderer;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The render hooks at a new-moon midnight in the Overworld with the default settings: the sky factor is
 * skyDarkness, 0.3. The stand-ins' vanilla values there: sky 0xFF0C111A, sunrise 0xCCFF9933, stars 0.5,
 * rain 0.2; fog colour (0.075, 0.085, 0.1) from 172.8 to 192 blocks at 12 chunks; lightmap sky 0.2, block 1,
 * ambient 1.
 */
class DarknessTest {
    private static final Minecraft MC = Minecraft.getInstance();
    private static LocalPlayer player;

    @BeforeAll
    static void launch() throws Exception {
        Game.start("fabric", "", "");
    }

    @BeforeEach
    void midnight() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD, true);
        level.daylight = 0.0F;
        level.moonBrightness = 0.0F;
        level.rainLevel = 0.8F;
        MC.level = level;
        // The player is kept in a static so the skip lambdas can add effects to the current one.
        MC.player = player = new LocalPlayer();
        TrulyDark.darkOverworld = true;
        TrulyDark.blockLightOnly = false;
        TrulyDark.biomeBlacklistRaw = "";
        TrulyDark.entityLightFloor = 0.05;
    }

    private static SkyRenderState sky() {
        SkyRenderState state = new SkyRenderState();
        new SkyRenderer().extractRenderState(MC.level, 0.0F, new Camera(), state);
        return state;
    }

    private static FogData fog() {
        return new FogRenderer().setupFog(new Camera(), 12, DeltaTracker.ZERO, 1.0F, MC.level);
    }

    private static int clouds() {
        CloudRenderer renderer = new CloudRenderer();
        renderer.render(0xFFC0C0C0);
        return renderer.color;
    }

    private static LightmapRenderState lightmap() {
        LightmapRenderState state = new LightmapRenderState();
        new LightmapRenderStateExtractor().extract(state, 0.0F);
        return state;
    }

    private static int entityLight(int block, int sky) {
        Entity entity = new Entity();
        entity.blockLight = block;
        entity.skyLight = sky;
        return new EntityRenderer().getPackedLightCoords(entity, 0.0F);
    }

    @Test
    void skyColoursStarsAndRainBrightnessAreDimmed() {
        SkyRenderState state = sky();
        // Each channel is multiplied by 0.3 and rounded, with the alpha kept: 0x0C 12 → 3.6 → 4,
        // 0x11 17 → 5.1 → 5, and 0x1A 26 → 7.8 → 8.
        assertEquals(0xFF040508, state.skyColor);
        // The sunrise colour keeps its 0xCC alpha: 255 → 76.5 → 77 (0x4D), 153 → 45.9 → 46 (0x2E),
        // and 51 → 15.3 → 15 (0x0F).
        assertEquals(0xCC4D2E0F, state.sunriseAndSunsetColor);
        assertEquals(0.15F, state.starBrightness, 1e-6);
        assertEquals(0.06F, state.rainBrightness, 1e-6);
        // With darkMoon off, rain brightness is back at the vanilla 0.2. It is switched back on
        // afterwards for the tests that follow.
        TrulyDark.darkMoon = false;
        assertEquals(0.2F, sky().rainBrightness, 1e-6);
        TrulyDark.darkMoon = true;
    }

    @Test
    void fogIsDimmedAndPushedOut() {
        FogData data = fog();
        // The vanilla fog colour (0.075, 0.085, 0.1) times 0.3.
        assertEquals(0.0225F, data.color.x, 1e-6);
        assertEquals(0.0255F, data.color.y, 1e-6);
        assertEquals(0.03F, data.color.z, 1e-6);
        // Vanilla fog here runs from 172.8 to 192 blocks. The hook moves the start to 768 and each
        // end to one block beyond it.
        assertEquals(768.0F, data.environmentalStart);
        assertEquals(769.0F, data.environmentalEnd);
        assertEquals(769.0F, data.skyEnd);
        assertEquals(769.0F, data.cloudEnd);
    }

    @Test
    void cloudColourIsDimmedKeepingAlpha() {
        // 0xC0 is 192, and 192 × 0.3 = 57.6 rounds to 58, which is 0x3A, in each colour channel;
        // the 0xFF alpha is kept.
        assertEquals(0xFF3A3A3A, clouds());
    }

    @Test
    void lightmapFactorsAreScaled() {
        LightmapRenderState state = lightmap();
        // The vanilla sky factor 0.2 × 0.3 gives 0.06, and ambient 1 × 0.3 gives 0.3. The block
        // factor of 1 comes out as 0.5.
        assertEquals(0.06F, state.skyFactor, 1e-6);
        assertEquals(0.5F, state.blockFactor, 1e-6);
        assertEquals(0.3F, state.ambientColor.x(), 1e-6);
        // blockLightOnly restores the vanilla 0.2 sky factor, while ambient stays at 0.3.
        TrulyDark.blockLightOnly = true;
        assertEquals(0.2F, lightmap().skyFactor, 1e-6);
        assertEquals(0.3F, lightmap().ambientColor.y(), 1e-6);
    }

    @Test
    void entityBlockLightIsRaisedToTheFloor() {
        // With no block light, the 0.05 floor raises it to level 1. Block light 3 is already above
        // the floor and is kept.
        assertEquals(LightCoordsUtil.pack(1, 5), entityLight(0, 5));
        assertEquals(LightCoordsUtil.pack(3, 5), entityLight(3, 5));
        // With block and sky light both at zero, nothing is raised.
        assertEquals(0, entityLight(0, 0));
        TrulyDark.entityLightFloor = 0.0;
        assertEquals(LightCoordsUtil.pack(0, 5), entityLight(0, 5));
    }

    @Test
    void hookedTextureIsDarkenedOnUploadWhileEnabled() {
        NativeImage image = new NativeImage(20, 20);
        // Every pixel is 0x80 grey with full alpha, so each result shows the scale applied at that
        // coordinate.
        for (int i = 0; i < 400; i++) image.setPixel(i % 20, i / 20, 0xFF808080);
        DynamicTexture hooked = new DynamicTexture(image);
        ((TextureAccess) hooked).trulydark_enableUploadHook();
        hooked.upload();
        // Pixel (3,6) is scaled by max(3, 6) / 15 = 0.4, as in TrulyDark.darken: 128 × 0.4 = 51.2
        // → 51, which is 0x33.
        assertEquals(0xFF333333, image.getPixel(3, 6));
        // At (0,0) the scale is 0, which gives black with the alpha kept. At (15,3) the scale is
        // 15/15, so the pixel is unchanged.
        assertEquals(0xFF000000, image.getPixel(0, 0));
        assertEquals(0xFF808080, image.getPixel(15, 3));
        // Column 16 lies past the 0..15 light levels and is left as it was.
        assertEquals(0xFF808080, image.getPixel(16, 6));

        // A DynamicTexture that never had the hook enabled keeps its pixels on upload.
        NativeImage plain = new NativeImage(16, 16);
        plain.setPixel(3, 6, 0xFF808080);
        new DynamicTexture(plain).upload();
        assertEquals(0xFF808080, plain.getPixel(3, 6));
        TrulyDark.darkOverworld = false;
        // With the Overworld toggle off, re-uploading the hooked texture leaves the restored pixel
        // alone.
        image.setPixel(0, 0, 0xFF808080);
        hooked.upload();
        assertEquals(0xFF808080, image.getPixel(0, 0));
    }

    @Test
    void skipsLeaveVanillaValues() {
        // Each of these skips on its own must keep every hook at vanilla.
        List<Runnable> skips = List.of(
                () -> TrulyDark.darkOverworld = false,
                () -> TrulyDark.biomeBlacklistRaw = "plains",
                () -> player.effects.add(MobEffects.NIGHT_VISION),
                () -> player.effects.add(MobEffects.CONDUIT_POWER),
                () -> MC.player = null);
        for (Runnable skip : skips) {
            // midnight() runs first so that each skip starts from the dimmed setup rather than
            // from the previous skip.
            midnight();
            skip.run();
            assertEquals(0xFF0C111A, sky().skyColor);
            assertEquals(172.8F, fog().environmentalStart, 1e-4);
            assertEquals(0.075F, fog().color.x, 1e-6);
            assertEquals(0xFFC0C0C0, clouds());
            assertEquals(0.2F, lightmap().skyFactor, 1e-6);
        }
        midnight();
        TrulyDark.darkOverworld = false;
        // Entity light gets no floor when the dimension toggle is off, nor when there is no level.
        assertEquals(LightCoordsUtil.pack(0, 5), entityLight(0, 5));
        MC.level = null;
        assertEquals(LightCoordsUtil.pack(0, 5), entityLight(0, 5));
        // With no level at all, the lightmap sky factor is 1.0 and the clouds keep their colour.
        assertEquals(1.0F, lightmap().skyFactor);
        assertEquals(0xFFC0C0C0, clouds());
    }
}
