package veldatra.trulydark;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Client side of Truly Dark: the settings, the {@value #CONFIG_FILE_NAME} file they live in (shared
 * with {@link TrulyDarkServer}), and the rules the mixins darken by.
 */
public final class TrulyDark {
    public static final Logger LOG = LogManager.getLogger("TrulyDark");
    private static final String CONFIG_FILE_NAME = "trulydark.properties";
    /**
     * Set on the first init call and never cleared, so the file is read at most once.
     */
    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();
    /**
     * Set when init finds no config file; the title screen consumes it to open the setup screen.
     */
    private static final AtomicBoolean SETUP_PROMPT = new AtomicBoolean();
    private static volatile boolean locked = false;

    public static volatile boolean blockLightOnly = false;
    public static volatile boolean ignoreMoonPhase = false;
    public static volatile double moonPhaseIntensity = 1.0;
    public static volatile boolean darkOverworld = true;
    public static volatile boolean darkNether = true;
    public static volatile boolean darkEnd = true;
    public static volatile boolean darkDefault = true;
    public static volatile boolean darkSkyless = true;
    public static volatile boolean darkSky = true;
    public static volatile boolean darkMoon = true;
    public static volatile boolean skyMerge = true;
    public static volatile double skyDarkness = 0.30;
    public static volatile double fogDarkness = 0.30;
    public static volatile double cloudDarkness = 0.30;
    public static volatile double entityLightFloor = 0.05;
    /**
     * Comma-separated biome ids; an id without a namespace is in "minecraft".
     */
    public static volatile String biomeBlacklistRaw = "";

    private TrulyDark() {}

    // =====================================================================================================
    // Configuration
    // =====================================================================================================

    /**
     * Reads the config file once. Without a file the defaults stay and the setup prompt becomes
     * pending; otherwise every key present replaces its default.
     */
    public static void init() {
        if (!INITIALIZED.compareAndSet(false, true)) {
            return;
        }
        Path file = configFile();
        if (!Files.exists(file)) {
            SETUP_PROMPT.set(true);
            return;
        }
        Properties properties = new Properties();
        try (InputStream stream = Files.newInputStream(file)) {
            properties.load(stream);
        } catch (IOException e) {
            LOG.warn("[TrulyDark] Could not read property file '" + file.toAbsolutePath() + "'", e);
            return;
        }
        locked = readBoolean(properties, "locked", locked);
        blockLightOnly = readBoolean(properties, "block_light_only", blockLightOnly);
        ignoreMoonPhase = readBoolean(properties, "ignore_moon_phase", ignoreMoonPhase);
        moonPhaseIntensity = readNumber(properties, "moon_phase_intensity", moonPhaseIntensity);
        darkOverworld = readBoolean(properties, "dark_overworld", darkOverworld);
        darkNether = readBoolean(properties, "dark_nether", darkNether);
        darkEnd = readBoolean(properties, "dark_end", darkEnd);
        darkDefault = readBoolean(properties, "dark_default", darkDefault);
        darkSkyless = readBoolean(properties, "dark_skyless", darkSkyless);
        darkSky = readBoolean(properties, "dark_sky", darkSky);
        darkMoon = readBoolean(properties, "dark_moon", darkMoon);
        skyMerge = readBoolean(properties, "sky_merge", skyMerge);
        skyDarkness = readNumber(properties, "sky_darkness", skyDarkness);
        fogDarkness = readNumber(properties, "fog_darkness", fogDarkness);
        cloudDarkness = readNumber(properties, "cloud_darkness", cloudDarkness);
        entityLightFloor = readNumber(properties, "entity_light_floor", entityLightFloor);
        biomeBlacklistRaw = properties.getProperty("biome_blacklist", biomeBlacklistRaw);
    }

    /**
     * A present key is read as TrulyDarkServer reads require_client_mod: only "true", ignoring case,
     * is true.
     */
    private static boolean readBoolean(Properties properties, String key, boolean current) {
        String raw = properties.getProperty(key);
        return raw == null ? current : Boolean.parseBoolean(raw.trim());
    }

    /**
     * A present key is clamped to 0..1; one that does not parse keeps the current value.
     */
    private static double readNumber(Properties properties, String key, double current) {
        String raw = properties.getProperty(key);
        if (raw == null) {
            return current;
        }
        try {
            return Math.max(0.0, Math.min(1.0, Double.parseDouble(raw.trim())));
        } catch (NumberFormatException e) {
            LOG.warn("[TrulyDark] Ignoring " + key + "='" + raw + "': not a number");
            return current;
        }
    }

    /**
     * Writes the sixteen settings, keeping every other key already in the file (require_client_mod,
     * locked). Failures are logged, never thrown.
     */
    public static void saveConfig() {
        Path file = configFile();
        Properties properties = new Properties();
        try {
            if (Files.exists(file)) {
                try (InputStream stream = Files.newInputStream(file)) {
                    properties.load(stream);
                }
            }
            properties.setProperty("block_light_only", Boolean.toString(blockLightOnly));
            properties.setProperty("ignore_moon_phase", Boolean.toString(ignoreMoonPhase));
            properties.setProperty("moon_phase_intensity", Double.toString(moonPhaseIntensity));
            properties.setProperty("dark_overworld", Boolean.toString(darkOverworld));
            properties.setProperty("dark_nether", Boolean.toString(darkNether));
            properties.setProperty("dark_end", Boolean.toString(darkEnd));
            properties.setProperty("dark_default", Boolean.toString(darkDefault));
            properties.setProperty("dark_skyless", Boolean.toString(darkSkyless));
            properties.setProperty("dark_sky", Boolean.toString(darkSky));
            properties.setProperty("dark_moon", Boolean.toString(darkMoon));
            properties.setProperty("sky_merge", Boolean.toString(skyMerge));
            properties.setProperty("sky_darkness", Double.toString(skyDarkness));
            properties.setProperty("fog_darkness", Double.toString(fogDarkness));
            properties.setProperty("cloud_darkness", Double.toString(cloudDarkness));
            properties.setProperty("entity_light_floor", Double.toString(entityLightFloor));
            properties.setProperty("biome_blacklist", biomeBlacklistRaw == null ? "" : biomeBlacklistRaw);
            Files.createDirectories(file.getParent());
            try (OutputStream stream = Files.newOutputStream(file)) {
                properties.store(stream, "Truly Dark");
            }
        } catch (IOException e) {
            LOG.warn("[TrulyDark] Could not save property file '" + file.toAbsolutePath() + "'", e);
        }
    }

    private static Path configFile() {
        return Platform.configDirectory().resolve(CONFIG_FILE_NAME);
    }

    /** {@code locked=true} in the file makes every config screen read-only. */
    public static boolean isLocked() {
        return locked;
    }

    /** True once while the first-run setup prompt is pending, then false. */
    public static boolean consumeSetupPrompt() {
        return SETUP_PROMPT.getAndSet(false);
    }

    // =====================================================================================================
    // Darkening rules
    // =====================================================================================================

    /** Whether the dimension's toggle darkens this level. */
    public static boolean isDark(ClientLevel level) {
        ResourceKey<Level> dimension = level.dimension();
        if (Level.OVERWORLD.equals(dimension)) return darkOverworld;
        if (Level.NETHER.equals(dimension)) return darkNether;
        if (Level.END.equals(dimension)) return darkEnd;
        return level.dimensionType().hasSkyLight() ? darkDefault : darkSkyless;
    }

    /** Whether the biome at pos is on the blacklist; blank entries are ignored. */
    public static boolean isBiomeBlacklisted(ClientLevel level, BlockPos pos) {
        String raw = biomeBlacklistRaw;
        if (raw == null || raw.isBlank()) return false;
        Holder<Biome> biome = level.getBiome(pos);
        for (String id : raw.split(",")) {
            if (!id.isBlank() && biome.is(Identifier.parse(id.trim()))) return true;
        }
        return false;
    }

    /**
     * The share of sky light kept now. At the darkest night it is the floor: skyDarkness, lifted by
     * the moon unless ignoreMoonPhase. By full day nothing is dimmed.
     */
    public static float skyFactor(ClientLevel level) {
        double floor = skyDarkness;
        if (!ignoreMoonPhase) {
            floor += (1.0 - floor) * moonPhaseIntensity * level.getMoonBrightness();
        }
        double nightness = 1.0 - level.getDaylight();
        return (float) (1.0 - nightness * (1.0 - floor));
    }

    public static float skyMultiplier(ClientLevel level) {
        return darkSky ? skyFactor(level) : 1.0F;
    }

    /** The client is in a level and that level is dark. */
    public static boolean isEnabled() {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc == null ? null : mc.level;
        return level != null && isDark(level);
    }

    /**
     * One lightmap pixel: x is the block light level and y the sky light level (0..15). Alpha is
     * kept; each colour channel is scaled by max(x, y) / 15.
     */
    public static int darken(int argb, int x, int y) {
        double scale = Math.max(x, y) / 15.0;
        int r = (int) Math.round((argb >>> 16 & 0xFF) * scale);
        int g = (int) Math.round((argb >>> 8 & 0xFF) * scale);
        int b = (int) Math.round((argb & 0xFF) * scale);
        return argb & 0xFF000000 | r << 16 | g << 8 | b;
    }
}
