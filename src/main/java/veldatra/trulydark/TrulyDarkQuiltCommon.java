/*
 * Common entry point that runs the server-side setup in TrulyDarkServer at mod initialization.
 */
package veldatra.trulydark;

import net.fabricmc.api.ModInitializer;

public class TrulyDarkQuiltCommon implements ModInitializer {
    @Override
    public void onInitialize() {
        // Initialize the server-side logic
        TrulyDarkServer.init();
    }
}
