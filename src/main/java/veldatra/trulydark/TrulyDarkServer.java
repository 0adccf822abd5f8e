package veldatra.trulydark;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Server-side configuration for TrulyDark.
 *
 * <p>Reads the {@value #CONFIG_FILE_NAME} file for server-specific settings like
 * {@code require_client_mod}.
 */
public final class TrulyDarkServer {
    private static final Logger LOG = LogManager.getLogger("TrulyDark");
    private static final String CONFIG_FILE_NAME = "trulydark.properties";
    /**
     * Set on the first init call and never cleared, so the file is read at most once.
     */
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    private TrulyDarkServer() {}

    /**
     * Whether connecting clients must have the mod installed. When {@code true}, the server will
     * reject connections from clients without the TrulyDark mod installed.
     */
    @SuppressWarnings("WeakerAccess")
    public static volatile boolean requireClientMod = false;

    // =====================================================================================================
    // Initialization
    // =====================================================================================================

    /**
     * Reads the {@value #CONFIG_FILE_NAME} file for server-specific settings.
     */
    public static void init() {
        // The flag flips before reading, so a missing or unreadable file is not retried later.
        if (!INITIALIZED.compareAndSet(false, true)) {
            return;
        }

        File configFile = configFile();

        // The file is not created here, and requireClientMod stays false.
        if (!configFile.exists()) {
            // No config file - server not configured, don't require mod
            return;
        }

        Properties properties = new Properties();

        try (FileInputStream stream = new FileInputStream(configFile)) {
            properties.load(stream);
        } catch (IOException e) {
            LOG.warn("[TrulyDark] Could not read property file '" + configFile.getAbsolutePath() + "'", e);
            return;
        }

        // Parse require_client_mod - default to false if not specified
        String raw = properties.getProperty("require_client_mod");
        // Boolean.parseBoolean accepts only "true", ignoring case; "yes" or "1" give false.
        requireClientMod = raw != null && Boolean.parseBoolean(raw.trim());

        if (requireClientMod) {
            LOG.info("[TrulyDark] require_client_mod=true — clients without Truly Dark will be rejected at login.");
        }
    }

    /**
     * Creates the config directory as a side effect. If that fails, the path is still returned,
     * and init then finds no file.
     */
    private static File configFile() {
        File configDir = Platform.configDirectory().toFile();

        if (!configDir.exists()) {
            try {
                Files.createDirectories(configDir.toPath());
            } catch (IOException e) {
                LOG.warn("[TrulyDark] Could not create configuration directory: " + configDir.getAbsolutePath(), e);
            }
        }

        return new File(configDir, CONFIG_FILE_NAME);
    }
}
