package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.client.renderer.state.level.SkyRenderState;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Darkens the sky by tinting the extracted {@link SkyRenderState} with {@link TrulyDark#skyMultiplier}.
 */
@Mixin(SkyRenderer.class)
public class MixinSkyRenderer {

    // RETURN: vanilla has filled every field of the state by now.
    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void trulydark$darkenSky(ClientLevel world, float partialTick, Camera camera, SkyRenderState state, CallbackInfo ci) {
        // Nothing is tinted without a level, a state or a local player.
        if (world == null || state == null) return;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = (mc != null) ? mc.player : null;
        if (player == null) return;
        if (!TrulyDark.isDark(world)) return;
        if (TrulyDark.isBiomeBlacklisted(world, player.blockPosition())) return;
        // Night vision and conduit power leave the sky as vanilla extracted it, matching the cloud
        // and lightmap mixins.
        if (player.hasEffect(MobEffects.NIGHT_VISION) || player.hasEffect(MobEffects.CONDUIT_POWER)) return;

        // Clamped to 0..1, so colours and star brightness can only be dimmed.
        float multiplier = clamp01(TrulyDark.skyMultiplier(world));

        // Alpha is kept. Example: 0xFF80A0FF at 0.5 gives 0xFF405080; the blue byte 0xFF * 0.5 =
        // 127.5 rounds to 128 (0x80).
        state.skyColor = scaleRgb(state.skyColor, multiplier);
        state.sunriseAndSunsetColor = scaleRgb(state.sunriseAndSunsetColor, multiplier);
        // At multiplier 0 the stars disappear completely.
        state.starBrightness *= multiplier;

        // With moon darkening on, scale rain brightness (the sun, moon and star alpha) by the sky's multiplier.
        float celestialMul = TrulyDark.darkMoon ? multiplier : 1.0f;
        // Example: a multiplier of 0.3 turns a rainBrightness of 0.5 into 0.15. With darkMoon off,
        // it is left as it is.
        state.rainBrightness = clamp01(state.rainBrightness * celestialMul);
    }

    private static int scaleRgb(int packed, float scale) {
        int a = (packed >>> 24) & 0xFF;
        int r = (packed >>> 16) & 0xFF;
        int g = (packed >>> 8) & 0xFF;
        int b = packed & 0xFF;

        r = clampByte(Math.round(r * scale));
        g = clampByte(Math.round(g * scale));
        b = clampByte(Math.round(b * scale));

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int clampByte(int v) {
        if (v < 0) return 0;
        if (v > 255) return 255;
        return v;
    }

    private static float clamp01(float v) {
        if (v < 0.0f) return 0.0f;
        return Math.min(v, 1.0f);
    }
}
