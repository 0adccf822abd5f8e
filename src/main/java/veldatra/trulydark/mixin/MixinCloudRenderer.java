/*
 * Tints the packed colour passed to the cloud renderer by the same sky multiplier the sky uses.
 * The colour is left unchanged when there is no level or player, when TrulyDark.isDark is false,
 * when the player's biome is blacklisted, or under night vision or conduit power.
 */
package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.CloudRenderer;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Darkens the cloud colour using the same sky multiplier as the sky.
 */
@Mixin(CloudRenderer.class)
public class MixinCloudRenderer {

    // {@code render} int arg 0 is the packed cloud colour; tint it by the sky multiplier.
    @ModifyVariable(method = "render",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0)
    private int trulydark$darkenCloudColor(int color) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return color;
        ClientLevel world = mc.level;
        LocalPlayer player = mc.player;
        if (world == null || player == null) return color;

        if (!TrulyDark.isDark(world)) return color;
        if (TrulyDark.isBiomeBlacklisted(world, player.blockPosition())) return color;
        if (player.hasEffect(MobEffects.NIGHT_VISION) || player.hasEffect(MobEffects.CONDUIT_POWER)) return color;

        // The multiplier is clamped to 0..1 so channels only darken. For example, 0xFFFFFFFF at
        // 0.3 gives about 76.5 per channel, which rounds to 77, while alpha stays at 255.
        float skyMultiplier = clamp01(TrulyDark.skyMultiplier(world));
        return scaleRgb(color, skyMultiplier);
    }

    private static int scaleRgb(int packed, float scale) {
        // Unsigned shifts and masks keep each byte in 0..255 even when the alpha bit makes the int
        // negative.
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
        if (v > 1.0f) return 1.0f;
        return v;
    }
}
