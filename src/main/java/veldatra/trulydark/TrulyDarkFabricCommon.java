package veldatra.trulydark;

import net.fabricmc.api.ModInitializer;

// Runs `TrulyDarkServer.init` on both the client and the dedicated server on Fabric
@SuppressWarnings("unused")
public class TrulyDarkFabricCommon implements ModInitializer {
    @Override
    public void onInitialize() {
        // TrulyDarkServer's one-shot guard ignores repeat calls to init.
        TrulyDarkServer.init();
    }
}
