/*
 * Runs after FogRenderer.setupFog returns and edits the returned FogData in place when TrulyDark
 * reports darkness, the player's biome is not blacklisted, and the player has neither night vision
 * nor conduit power. Fog colour is scaled by a clamped sky factor, and when darkness is noticeable
 * the fog distances are pushed far out.
 */
package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
public class MixinFogRenderer {
    @Inject(method = "setupFog", at = @At("RETURN"))
    private void trulydark$darkenFog(Camera camera, int renderDistance, DeltaTracker tracker,
                                     float fogDistanceScalar, ClientLevel world, CallbackInfoReturnable<FogData> cir) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.player == null || world == null) return;
        if (!TrulyDark.isDark(world)) return;
        if (TrulyDark.isBiomeBlacklisted(world, mc.player.blockPosition())) return;

        LocalPlayer player = mc.player;
        if (player.hasEffect(MobEffects.NIGHT_VISION)) return;
        if (player.hasEffect(MobEffects.CONDUIT_POWER)) return;
        FogData data = cir.getReturnValue();
        if (data == null) return;
        float sky = TrulyDark.skyFactor(world);
        sky = clamp01(sky);
        if (data.color != null) {
            // Each channel is scaled by sky but floored at 0.03*sky, so at sky 0.5 a channel of
            // 0.02 becomes max(0.015, 0.01) = 0.015.
            data.color.x = Math.max(0.03f * sky, data.color.x * sky);
            data.color.y = Math.max(0.03f * sky, data.color.y * sky);
            data.color.z = Math.max(0.03f * sky, data.color.z * sky);
        }
        float darkness = 1.0f - sky;
        // Distances change only when sky is below 0.95.
        if (darkness > 0.05f) {
            // Render distance in chunks times 16 blocks times 4, so 12 chunks gives 768 and fog
            // starts no nearer than 768 and ends no nearer than 769.
            float minDistance = renderDistance * 16.0f * 4.0f;
            data.environmentalStart = Math.max(data.environmentalStart, minDistance);
            data.environmentalEnd = Math.max(data.environmentalEnd, minDistance + 1.0f);
            data.skyEnd = Math.max(data.skyEnd, minDistance + 1.0f);
            data.cloudEnd = Math.max(data.cloudEnd, minDistance + 1.0f);
        }
    }

    private static float clamp01(float v) { return v < 0.0f ? 0.0f : (v > 1.0f ? 1.0f : v); }
}
