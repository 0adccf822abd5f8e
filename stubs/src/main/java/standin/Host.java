// Stand-in for the loaders' view of the installation: one plain setting each, read from system properties at each call.
package standin;

import java.nio.file.Path;
import java.util.Arrays;

public final class Host {
    private Host() {}

    /** -Dstandin.side=server launches a dedicated server; anything else a client. */
    public static boolean client() {
        return !"server".equals(System.getProperty("standin.side"));
    }

    /** -Dstandin.gameDir, default run/. */
    public static Path gameDir() {
        return Path.of(System.getProperty("standin.gameDir", "run"));
    }

    /** The game, this mod, and the mod ids in -Dstandin.mods (comma-separated) count as installed. */
    public static boolean installed(String modId) {
        return modId.equals("minecraft") || modId.equals("trulydark")
                || Arrays.asList(System.getProperty("standin.mods", "").split(",")).contains(modId);
    }
}
