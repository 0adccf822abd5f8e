/*
 * Both injections follow one pattern. Each reads a per-level factor from TrulyDark and keeps the
 * vanilla color when that factor is 1 or more. Otherwise it replaces the return value with every
 * channel multiplied by the factor.
 */
package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.class_243;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the client level's sky-color and cloud-color getters at their return
 * sites and scales the returned colors down.
 */
@Mixin(class_638.class)
public abstract class MixinClientLevel {

    @Inject(
            method = "getSkyColor",
            at = @At("RETURN"),
            cancellable = true
    )
    private void trulydark_darkenSkyColor(class_243 camera, float tickDelta, CallbackInfoReturnable<class_243> cir) {
        // The cast through Object is needed because the mixin class is not declared as a subtype
        // of the level class at compile time.
        class_638 self = (class_638) (Object) this;
        float factor = TrulyDark.skyMultiplier(self);
        // A factor at or above 1 leaves the vanilla color as is. For example, a factor of 0.5
        // turns (0.4, 0.6, 0.8) into (0.2, 0.3, 0.4).
        if (factor >= 1.0F) return;
        class_243 result = cir.getReturnValue();
        cir.setReturnValue(new class_243(result.field_1352 * factor, result.field_1351 * factor, result.field_1350 * factor));
    }

    @Inject(
            method = "getCloudColor",
            at = @At("RETURN"),
            cancellable = true
    )
    private void trulydark_darkenCloudColor(float tickDelta, CallbackInfoReturnable<class_243> cir) {
        class_638 self = (class_638) (Object) this;
        float factor = TrulyDark.cloudMultiplier(self);
        // This follows the same rule as the sky hook, but clouds take their own factor from
        // cloudMultiplier.
        if (factor >= 1.0F) return;
        class_243 result = cir.getReturnValue();
        cir.setReturnValue(new class_243(result.field_1352 * factor, result.field_1351 * factor, result.field_1350 * factor));
    }
}
