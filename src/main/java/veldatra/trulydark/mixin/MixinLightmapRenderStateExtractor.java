package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.world.effect.MobEffects;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dims the lightmap factors vanilla has just extracted, for dark levels only.
 */
@Mixin(LightmapRenderStateExtractor.class)
public class MixinLightmapRenderStateExtractor {

    // Run after vanilla builds the LightmapRenderState, then scale its factors.
    @Inject(method = "extract", at = @At("RETURN"))
    private void trulydark$applyDarkness(LightmapRenderState state, float partialTick, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return;
        ClientLevel world = mc.level;
        LocalPlayer player = mc.player;
        if (world == null || player == null) return;

        // The same skips as the sky and cloud mixins: non-dark levels, blacklisted biomes, night
        // vision and conduit power leave the lightmap as vanilla made it.
        if (!TrulyDark.isDark(world)) return;
        if (TrulyDark.isBiomeBlacklisted(world, player.blockPosition())) return;
        if (player.hasEffect(MobEffects.NIGHT_VISION)) return;
        if (player.hasEffect(MobEffects.CONDUIT_POWER)) return;

        // Multiply the existing factors rather than replacing them.
        if (!TrulyDark.blockLightOnly) {
            // Skipped when blockLightOnly is set, so sky light then keeps vanilla's factor.
            float skyMul = clamp01(TrulyDark.skyFactor(world));
            state.skyFactor *= skyMul;
        }
        // Block light is scaled by the sky darkness, but never below half.
        float bMul = clamp01((float) Math.max(0.5, TrulyDark.skyDarkness));
        // Example: skyDarkness 0.30 gives max(0.5, 0.30) = 0.5, so block light is halved. 0.8
        // gives 0.8.
        state.blockFactor *= bMul;
        // Darken the ambient light toward black too.
        float aMul = clamp01(TrulyDark.skyFactor(world));
        // Ambient colour is scaled by the sky factor even when blockLightOnly is set.
        state.ambientColor = scaleVec(state.ambientColor, aMul);
    }

    private static Vector3fc scaleVec(Vector3fc v, float s) {
        // Return a fresh vector instead of modifying the existing one.
        return new Vector3f(v.x() * s, v.y() * s, v.z() * s);
    }

    /**
     * Keeps every multiplier within 0..1, so these steps can only darken.
     */
    private static float clamp01(float v) {
        if (v < 0.0f) return 0.0f;
        if (v > 1.0f) return 1.0f;
        return v;
    }
}
