/*
 * Builds a YACL screen with the same settings, defaults and translation keys as the Cloth screen:
 * one category whose options are bound to the static TrulyDark fields. build chains one option per
 * setting through bool, doubleSlider and string. Each of these wraps a key, a default and a
 * getter/setter pair into an Option. The finished category is then placed in a YetAnotherConfigLib
 * instance that runs TrulyDark.saveConfig on save and generates the screen over the given parent.
 */
package veldatra.trulydark.integration.yacl;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.LabelOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import veldatra.trulydark.Platform;
import veldatra.trulydark.TrulyDark;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the YACL screen.
 */
public final class YaclIntegration {
    private YaclIntegration() {}

    public static Screen build(Screen parent) {
        // Options are added in the order of these calls. The blacklist getter maps null to an
        // empty string so the text controller starts from a non-null value.
        ConfigCategory.Builder category = ConfigCategory.createBuilder()
                .name(Component.translatable("config.trulydark.title"))
                .option(bool("block_light_only", false,
                        () -> TrulyDark.blockLightOnly, v -> TrulyDark.blockLightOnly = v))
                .option(bool("ignore_moon_phase", false,
                        () -> TrulyDark.ignoreMoonPhase, v -> TrulyDark.ignoreMoonPhase = v))
                .option(doubleSlider("moon_phase_intensity", 1.0,
                        () -> TrulyDark.moonPhaseIntensity, v -> TrulyDark.moonPhaseIntensity = v))
                .option(bool("dark_overworld", true,
                        () -> TrulyDark.darkOverworld, v -> TrulyDark.darkOverworld = v))
                .option(bool("dark_nether", true,
                        () -> TrulyDark.darkNether, v -> TrulyDark.darkNether = v))
                .option(bool("dark_end", true,
                        () -> TrulyDark.darkEnd, v -> TrulyDark.darkEnd = v))
                .option(bool("dark_default", true,
                        () -> TrulyDark.darkDefault, v -> TrulyDark.darkDefault = v))
                .option(bool("dark_skyless", true,
                        () -> TrulyDark.darkSkyless, v -> TrulyDark.darkSkyless = v))
                .option(bool("dark_sky", true,
                        () -> TrulyDark.darkSky, v -> TrulyDark.darkSky = v))
                .option(bool("dark_moon", true,
                        () -> TrulyDark.darkMoon, v -> TrulyDark.darkMoon = v))
                .option(bool("sky_merge", true,
                        () -> TrulyDark.skyMerge, v -> TrulyDark.skyMerge = v))
                .option(doubleSlider("sky_darkness", 0.30,
                        () -> TrulyDark.skyDarkness, v -> TrulyDark.skyDarkness = v))
                .option(doubleSlider("fog_darkness", 0.30,
                        () -> TrulyDark.fogDarkness, v -> TrulyDark.fogDarkness = v))
                .option(doubleSlider("cloud_darkness", 0.30,
                        () -> TrulyDark.cloudDarkness, v -> TrulyDark.cloudDarkness = v))
                .option(doubleSlider("entity_light_floor", 0.05,
                        () -> TrulyDark.entityLightFloor, v -> TrulyDark.entityLightFloor = v))
                .option(string("biome_blacklist", "",
                        () -> TrulyDark.biomeBlacklistRaw == null ? "" : TrulyDark.biomeBlacklistRaw,
                        v -> TrulyDark.biomeBlacklistRaw = v));

        // Shown only when a shader mod could interfere.
        if (Platform.isModLoaded("iris") || Platform.isModLoaded("oculus")) {
            // The label has no binding, so it plays no part in saving. It is appended after the
            // bound options and only when one of the two checked mod ids is loaded.
            category.option(LabelOption.create(Component.translatable("config.trulydark.shader_warning")));
        }

        // The screen title reuses the category-name key. generateScreen takes parent as the screen
        // to go back to.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.translatable("config.trulydark.title"))
                .category(category.build())
                .save(TrulyDark::saveConfig)
                .build()
                .generateScreen(parent);
    }

    /**
     * binding pairs the default, which reset restores, with the getter and setter.
     * BooleanControllerBuilder::create supplies the toggle control for the option.
     */
    private static Option<Boolean> bool(String key, boolean defaultValue,
                                        Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return Option.<Boolean>createBuilder()
                .name(Component.translatable("config.trulydark.label." + key))
                .description(OptionDescription.of(Component.translatable("config.trulydark.help." + key)))
                .binding(defaultValue, getter, setter)
                .controller(BooleanControllerBuilder::create)
                .build();
    }

    /**
     * Follows the same pattern as bool, using a free-text controller.
     */
    private static Option<String> string(String key, String defaultValue,
                                         Supplier<String> getter, Consumer<String> setter) {
        return Option.<String>createBuilder()
                .name(Component.translatable("config.trulydark.label." + key))
                .description(OptionDescription.of(Component.translatable("config.trulydark.help." + key)))
                .binding(defaultValue, getter, setter)
                .controller(StringControllerBuilder::create)
                .build();
    }

    /**
     * Every slider is fixed to the range 0.0 to 1.0 in steps of 0.05, whatever the option, which
     * gives 21 positions. The 0.05 default of entity_light_floor is the first step above zero, and
     * 0.30 is the sixth.
     */
    private static Option<Double> doubleSlider(String key, double defaultValue,
                                               Supplier<Double> getter, Consumer<Double> setter) {
        return Option.<Double>createBuilder()
                .name(Component.translatable("config.trulydark.label." + key))
                .description(OptionDescription.of(Component.translatable("config.trulydark.help." + key)))
                .binding(defaultValue, getter, setter)
                .controller(opt -> DoubleSliderControllerBuilder.create(opt)
                        .range(0.0, 1.0).step(0.05))
                .build();
    }
}
