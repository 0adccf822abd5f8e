/*
 * Fabric client entry point whose only work is to call TrulyDark.init when the loader initializes
 * the client side.
 */
package veldatra.trulydark;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@SuppressWarnings("unused")
@Environment(EnvType.CLIENT)
public class TrulyDarkClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        TrulyDark.init();
    }
}
