package veldatra.trulydark;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Entry point for the mod.
 *
 * <p>Server-safe logic is initialized unconditionally, while rendering and config UI are only
 * registered on the physical client.</p>
 */
@SuppressWarnings("unused")
@Mod("trulydark")
public class TrulyDarkMod {

    /** Boots services shared by the physical client and physical server. */
    public TrulyDarkMod(ModContainer container) {
        // Runs before the side check so dedicated servers initialize too.
        TrulyDarkServer.init();

        // Client-only code must stay behind the physical-side split.
        if (FMLEnvironment.getDist() != Dist.CLIENT) return;
        ClientSetup.register(container);
    }

    /**
     * Client-only references live in this nested class, which the JVM loads only when register is
     * first called, so a dedicated server never resolves them.
     */
    private static final class ClientSetup {
        static void register(ModContainer container) {
            TrulyDark.init();
            container.registerExtensionPoint(
                    IConfigScreenFactory.class,
                    (IConfigScreenFactory) (modContainer, parent) -> ConfigScreens.create(parent)
            );
        }
    }
}
