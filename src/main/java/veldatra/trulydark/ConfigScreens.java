package veldatra.trulydark;

import veldatra.trulydark.integration.cloth.ClothIntegration;
import veldatra.trulydark.integration.yacl.YaclIntegration;

import net.minecraft.client.gui.screens.Screen;

/**
 * Chooses the richest configuration UI available. Precedence:
 * <ol>
 *   <li>A config lock is active → bare-bones {@link TrulyDarkConfigScreen} (no integrations).</li>
 *   <li>YACL is installed → {@link YaclIntegration}.</li>
 *   <li>Cloth Config is installed → {@link ClothIntegration}.</li>
 *   <li>Otherwise → {@link TrulyDarkConfigScreen} (hand-rolled, depends only on Minecraft).</li>
 * </ol>
 *
 * <p>Both integration classes are only ever reached after {@link Platform#isModLoaded} returns
 * {@code true} for their respective mod; any failure while building them falls back to the next option.
 */
public final class ConfigScreens {
    private ConfigScreens() {}

    private static final String YACL_MOD_ID = "yet_another_config_lib_v3";
    // Cloth Config uses a different mod id on Fabric and Forge — accept either.
    private static final String CLOTH_CONFIG_FABRIC_ID = "cloth-config";
    private static final String CLOTH_CONFIG_FORGE_ID = "cloth_config";

    /**
     * Never returns null: every branch ends in a screen, and the hand-rolled screen is the last
     * fallback.
     */
    public static Screen create(Screen parent) {
        // A config lock always takes precedence over YACL/Cloth Config: the bare-bones screen
        // shows a read-only view.
        if (TrulyDark.isLocked()) {
            return new TrulyDarkConfigScreen(parent);
        }
        if (Platform.isModLoaded(YACL_MOD_ID)) {
            // Catches Throwable rather than Exception, so linkage errors from a mismatched library
            // also fall through to the next option.
            try {
                return tryYacl(parent);
            } catch (Throwable t) {
                TrulyDark.LOG.warn("[TrulyDark] YACL integration failed; falling back.", t);
            }
        }
        // Either id counts, so one check covers both loaders.
        if (Platform.isModLoaded(CLOTH_CONFIG_FABRIC_ID) || Platform.isModLoaded(CLOTH_CONFIG_FORGE_ID)) {
            try {
                return tryCloth(parent);
            } catch (Throwable t) {
                TrulyDark.LOG.warn("[TrulyDark] Cloth Config integration failed; falling back.", t);
            }
        }
        return new TrulyDarkConfigScreen(parent);
    }

    /**
     * Reached only after the YACL mod check passed; any failure propagates to the catch in create.
     */
    private static Screen tryYacl(Screen parent) {
        return YaclIntegration.build(parent);
    }

    private static Screen tryCloth(Screen parent) {
        return ClothIntegration.build(parent);
    }
}
