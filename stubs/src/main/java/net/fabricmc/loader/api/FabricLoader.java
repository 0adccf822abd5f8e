// Stand-in for Fabric's loader API: there only once a Fabric or Quilt launch has started it.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import standin.Host;

public final class FabricLoader {
    private static FabricLoader instance;

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return instance;
    }

    /** Called by the stand-in host when it launches as Fabric or Quilt. */
    public static void start() {
        instance = new FabricLoader();
    }

    public boolean isModLoaded(String modId) {
        return Host.installed(modId);
    }

    public Path getConfigDir() {
        return Host.gameDir().resolve("config");
    }
}
