package veldatra.trulydark;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

/**
 * The few loader services the mod needs, from Fabric's loader API under Fabric and Quilt, else from
 * NeoForge.
 */
public final class Platform {
    private Platform() {}

    public static boolean isModLoaded(String modId) {
        return fabric() ? FabricLoader.getInstance().isModLoaded(modId) : ModList.get().isLoaded(modId);
    }

    public static Path configDirectory() {
        return fabric() ? FabricLoader.getInstance().getConfigDir() : FMLPaths.CONFIGDIR.get();
    }

    /**
     * Fabric and Quilt both serve Fabric's loader API once started; under NeoForge the class is
     * absent, so it is looked up by name before it is touched.
     */
    private static boolean fabric() {
        try {
            Class.forName("net.fabricmc.loader.api.FabricLoader");
            return FabricLoader.getInstance() != null;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
