package veldatra.trulydark.mixin;

import veldatra.trulydark.TrulyDark;
import veldatra.trulydark.TrulyDarkSetupScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * At runtime this class is merged into TitleScreen, so "this" is the title screen itself.
 */
@Mixin(TitleScreen.class)
public class MixinTitleScreen {

    /**
     * Runs after TitleScreen's own init has finished, and again each time init reruns, such as on
     * window resize.
     */
    @Inject(method = "init", at = @At("RETURN"))
    private void trulydark$maybeShowSetup(CallbackInfo ci) {
        // Only open the setup dialog when a prompt is pending.
        if (!TrulyDark.consumeSetupPrompt()) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return;
        // Schedule the screen change instead of switching inside init.
        Screen self = (TitleScreen) (Object) this;
        mc.execute(() -> mc.setScreen(new TrulyDarkSetupScreen(self)));
    }
}
