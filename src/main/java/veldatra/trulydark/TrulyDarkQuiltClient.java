/*
 * Client entry point that runs the mod's client setup in TrulyDark when the client initializes.
 */
package veldatra.trulydark;

import net.fabricmc.api.ClientModInitializer;

import org.quiltmc.loader.api.minecraft.ClientOnly;

@ClientOnly
public class TrulyDarkQuiltClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        TrulyDark.init();
    }

}
