/*
 * Mixes into DynamicTexture so that, once trulydark_enableUploadHook has been called on an
 * instance, each upload first rewrites its top-left pixels through TrulyDark.darken while the mod
 * is enabled. Textures never enabled keep the false flag and upload unchanged.
 */
package veldatra.trulydark.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import veldatra.trulydark.TextureAccess;
import veldatra.trulydark.TrulyDark;

import net.minecraft.client.renderer.texture.DynamicTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DynamicTexture.class)
public class MixinDynamicTexture implements TextureAccess {
    @Shadow NativeImage pixels;

    /**
     * This is a per-instance switch, and nothing shown here clears it once it is set.
     */
    private boolean enableHook = false;

    @Inject(method = "upload", at = @At("HEAD"))
    private void onUpload(CallbackInfo ci) {
        if (enableHook && TrulyDark.isEnabled() && pixels != null) {
            NativeImage img = pixels;
            // Only the corner up to 16 by 16 is processed, so a 4x20 image has 4x16 pixels
            // rewritten.
            int w = Math.min(16, img.getWidth());
            int h = Math.min(16, img.getHeight());
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    int color = img.getPixel(x, y);
                    int dark = TrulyDark.darken(color, x, y);
                    img.setPixel(x, y, dark);
                }
            }
        }
    }

    @Override
    public void trulydark_enableUploadHook() {
        this.enableHook = true;
    }
}
