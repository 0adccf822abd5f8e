/*
 * Dims the fog color that the dimension effects compute from biome fog and daylight. It uses the
 * fog factor TrulyDark gives for the current client level and keeps every channel at or above a
 * fixed floor.
 */
package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5294;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Darkens the brightness-dependent fog color returned by the dimension's
 * special effects, keeping each channel at or above {@link #MIN}.
 */
@Mixin(class_5294.class_5297.class)
public class MixinDimensionSpecialEffects {

    /**
     * This is a float literal widened to double, so it holds about 0.03 rather than exactly 0.03.
     */
    private static final double MIN = 0.03F;

    @Inject(
            method = "getBrightnessDependentFogColor",
            at = @At("RETURN"),
            cancellable = true
    )
    private void trulydark_darkenFog(
            class_243 biomeFogColor,
            float daylightFactor,
            CallbackInfoReturnable<class_243> cir
    ) {
        // Get the live client level.
        class_310 mc = class_310.method_1551();
        // The fog getter receives no level, so the hook reads the client's current level. When no
        // world is loaded, that level is null and the vanilla color is returned unchanged.
        class_638 level = mc.field_1687;
        if (level == null) return;

        float factor = TrulyDark.fogMultiplier(level);
        if (factor >= 1f) return;

        class_243 result = cir.getReturnValue();
        // With a factor of 0.1, a channel of 0.5 becomes 0.05. A channel of 0.2 would become 0.02,
        // so it is raised to the floor, and the fog never reaches full black.
        class_243 dimmed = new class_243(
                Math.max(MIN, result.field_1352 * factor),
                Math.max(MIN, result.field_1351 * factor),
                Math.max(MIN, result.field_1350 * factor)
        );
        cir.setReturnValue(dimmed);
    }
}
