/*
 * Builds a Cloth Config screen with one category whose entries are bound to the static option
 * fields on TrulyDark. build creates the builder and then calls addBool, addDouble or addString
 * once per option. Each helper reads the field's current value through its getter when the entry
 * is built, and registers the setter as the entry's save consumer. Saving the screen writes edited
 * values back through those setters and runs TrulyDark.saveConfig, the builder's saving runnable.
 * Entries appear in the category in the order build adds them.
 */
package veldatra.trulydark.integration.cloth;

import veldatra.trulydark.Platform;
import veldatra.trulydark.TrulyDark;

import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringFieldBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the Cloth Config screen.
 */
public final class ClothIntegration {
    private ClothIntegration() {}

    public static Screen build(Screen parent) {
        // The parent is the screen to return to when this one closes, and TrulyDark::saveConfig is
        // the runnable invoked when the user saves.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("config.trulydark.title"))
                .setSavingRunnable(TrulyDark::saveConfig);

        ConfigEntryBuilder entries = builder.entryBuilder();
        // The category reuses the title key, so the screen title and the category tab both read
        // from config.trulydark.title.
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("config.trulydark.title"));

        addBool(general, entries, "block_light_only", false,
                () -> TrulyDark.blockLightOnly, v -> TrulyDark.blockLightOnly = v);

        // Moon-phase options.
        addBool(general, entries, "ignore_moon_phase", false,
                () -> TrulyDark.ignoreMoonPhase, v -> { TrulyDark.ignoreMoonPhase = v; });
        addDouble(general, entries, "moon_phase_intensity", 1.0, 0.0, 1.0,
                () -> TrulyDark.moonPhaseIntensity, v -> { TrulyDark.moonPhaseIntensity = v; });

        // Per-dimension darkening toggles.
        addBool(general, entries, "dark_overworld", true, () -> TrulyDark.darkOverworld, v -> TrulyDark.darkOverworld = v);
        addBool(general, entries, "dark_nether", true, () -> TrulyDark.darkNether, v -> TrulyDark.darkNether = v);
        addBool(general, entries, "dark_end", true, () -> TrulyDark.darkEnd, v -> TrulyDark.darkEnd = v);
        addBool(general, entries, "dark_default", true, () -> TrulyDark.darkDefault, v -> TrulyDark.darkDefault = v);
        addBool(general, entries, "dark_skyless", true, () -> TrulyDark.darkSkyless, v -> TrulyDark.darkSkyless = v);
        addBool(general, entries, "dark_sky", true, () -> TrulyDark.darkSky, v -> TrulyDark.darkSky = v);
        addBool(general, entries, "dark_moon", true, () -> TrulyDark.darkMoon, v -> TrulyDark.darkMoon = v);

        addBool(general, entries, "sky_merge", true, () -> TrulyDark.skyMerge, v -> TrulyDark.skyMerge = v);

        // Each double option passes its own default and a 0.0 to 1.0 range. Here 0.30 is the value
        // the entry's reset restores.
        addDouble(general, entries, "sky_darkness", 0.30, 0.0, 1.0,
                () -> TrulyDark.skyDarkness, v -> TrulyDark.skyDarkness = v);

        // Degree to which fog and clouds are darkened.
        addDouble(general, entries, "fog_darkness", 0.30, 0.0, 1.0,
                () -> TrulyDark.fogDarkness, v -> TrulyDark.fogDarkness = v);
        addDouble(general, entries, "cloud_darkness", 0.30, 0.0, 1.0,
                () -> TrulyDark.cloudDarkness, v -> TrulyDark.cloudDarkness = v);

        addDouble(general, entries, "entity_light_floor", 0.05, 0.0, 1.0,
                () -> TrulyDark.entityLightFloor, v -> TrulyDark.entityLightFloor = v);

        // A null biomeBlacklistRaw is shown as an empty string, so the field starts from non-null
        // text. Whatever the user enters, including an empty string, is stored back unchanged.
        addString(general, entries, "biome_blacklist", "",
                () -> TrulyDark.biomeBlacklistRaw == null ? "" : TrulyDark.biomeBlacklistRaw,
                v -> TrulyDark.biomeBlacklistRaw = v);

        // Shown only when a shader mod could interfere.
        if (Platform.isModLoaded("iris") || Platform.isModLoaded("oculus")) {
            // The text description has no save consumer, so it changes nothing on save. It is
            // appended after every bound entry and only when one of the two checked mod ids is
            // loaded.
            general.addEntry(entries
                    .startTextDescription(Component.translatable("config.trulydark.shader_warning"))
                    .build());
        }

        // The getters have already been read at this point, so later changes to the fields show up
        // only in a screen built by a new call to build.
        return builder.build();
    }

    /**
     * Label and tooltip keys are derived from key: "dark_nether" gives
     * config.trulydark.label.dark_nether and config.trulydark.help.dark_nether. getter.get() is
     * read once, here, as the toggle's initial state.
     */
    private static void addBool(ConfigCategory category, ConfigEntryBuilder entries, String key,
                                boolean defaultValue, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        BooleanToggleBuilder toggle = entries
                .startBooleanToggle(Component.translatable("config.trulydark.label." + key), getter.get())
                .setDefaultValue(defaultValue)
                .setTooltip(Component.translatable("config.trulydark.help." + key))
                .setSaveConsumer(setter::accept);
        category.addEntry(toggle.build());
    }

    /**
     * Uses the same key-to-translation pattern as addBool for a text field. The getter passed from
     * build already maps a null blacklist to an empty string.
     */
    private static void addString(ConfigCategory category, ConfigEntryBuilder entries, String key,
                                  String defaultValue, Supplier<String> getter, Consumer<String> setter) {
        StringFieldBuilder field = entries
                .startStrField(Component.translatable("config.trulydark.label." + key), getter.get())
                .setDefaultValue(defaultValue)
                .setTooltip(Component.translatable("config.trulydark.help." + key))
                .setSaveConsumer(setter::accept);
        category.addEntry(field.build());
    }

    /**
     * min and max bound what the field accepts, and every call in build uses 0.0 and 1.0. Values
     * travel boxed through Supplier<Double> and Consumer<Double>, so the double fields are boxed
     * on read and unboxed on write.
     */
    private static void addDouble(ConfigCategory category, ConfigEntryBuilder entries, String key,
                                  double defaultValue, double min, double max, Supplier<Double> getter, Consumer<Double> setter) {
        DoubleFieldBuilder field = entries
                .startDoubleField(Component.translatable("config.trulydark.label." + key), getter.get())
                .setDefaultValue(defaultValue)
                .setMin(min)
                .setMax(max)
                .setTooltip(Component.translatable("config.trulydark.help." + key))
                .setSaveConsumer(setter::accept);
        category.addEntry(field.build());
    }
}
