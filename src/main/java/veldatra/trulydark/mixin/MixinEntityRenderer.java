package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises the block light an entity is rendered with to a minimum derived from
 * {@code entityLightFloor} (scaled to the 0..15 range); sky light is kept as is.
 */
@Mixin(EntityRenderer.class)
public class MixinEntityRenderer {

    @Inject(method = "getPackedLightCoords", at = @At("RETURN"), cancellable = true)
    private void trulydark_clampEntityBlockLight(Entity entity, float partialTick, CallbackInfoReturnable<Integer> cir) {
        // A floor of 0 or below turns the hook off, so vanilla's light value is returned
        // untouched.
        if (!TrulyDark.isEnabled() || TrulyDark.entityLightFloor <= 0.0) return;

        int packed = cir.getReturnValueI();
        int blockLight = LightCoordsUtil.block(packed);
        int skyLight = LightCoordsUtil.sky(packed);
        // Fully dark entities stay black; only raise, never lower, block light.
        if (blockLight == 0 && skyLight == 0) return;

        // Maps the 0..1 setting onto block-light levels 0..15. The default 0.05 gives round(0.75)
        // = 1, and 1.0 gives 15.
        int floor = (int) Math.round(TrulyDark.entityLightFloor * 15.0);
        if (blockLight >= floor) return;
        // Sky light is repacked unchanged, so only the block-light channel is raised.
        cir.setReturnValue(LightCoordsUtil.pack(floor, skyLight));
    }
}
