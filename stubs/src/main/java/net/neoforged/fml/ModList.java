// Stand-in for NeoForge's list of loaded mods.
package net.neoforged.fml;

import standin.Host;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return Host.installed(modId);
    }
}
