// Stand-in for NeoForge's paths: the config folder in the host's game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import standin.Host;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Host.gameDir().resolve("config");
    }
}
