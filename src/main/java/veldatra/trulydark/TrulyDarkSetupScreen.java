/*
 * Offers four preset buttons stacked around the vertical centre. Pressing one copies that preset
 * into TrulyDark's static settings, saves, and returns to the parent screen. Escape follows the
 * same path using the first preset. The dimension toggles and the biome blacklist are never
 * touched here.
 */
package veldatra.trulydark;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Introductory screen presenting four preset configurations. Choosing one applies and saves it;
 * closing the screen applies the caves-only preset. The user can fine-tune individual settings
 * in the config screen later.
 */
public class TrulyDarkSetupScreen extends Screen {
    private static final int BUTTON_WIDTH = 240;
    private static final int BUTTON_HEIGHT = 24;
    /**
     * A spacing of 32 leaves an 8-pixel gap between the 24-pixel buttons.
     */
    private static final int BUTTON_SPACING = 32;

    private final Screen parent;

    public TrulyDarkSetupScreen(Screen parent) {
        super(Component.translatable("config.trulydark.setup.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int x = width / 2 - BUTTON_WIDTH / 2;
        // The buttons start 64 pixels above centre; at height 240 they sit at y 56, 88, 120 and
        // 152.
        int startY = height / 2 - 64;
        addPresetButton(x, startY, Preset.CAVES_ONLY);
        addPresetButton(x, startY + BUTTON_SPACING, Preset.TRULY_DARK_CAVES_ONLY);
        addPresetButton(x, startY + BUTTON_SPACING * 2, Preset.DARKER);
        addPresetButton(x, startY + BUTTON_SPACING * 3, Preset.TRULY_DARK);
    }

    private void addPresetButton(int x, int y, Preset preset) {
        // Label and tooltip keys share the preset key; for example, darker gives
        // config.trulydark.setup.darker and config.trulydark.setup.darker_desc.
        Button button = Button.builder(
                        Component.translatable("config.trulydark.setup." + preset.key),
                        b -> apply(preset))
                .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("config.trulydark.setup." + preset.key + "_desc")))
                .build();
        addRenderableWidget(button);
    }

    /**
     * The values are applied before saving so the saved config holds the preset. minecraft is
     * unset until the screen is initialised, which is why it is checked before switching screens.
     */
    private void apply(Preset preset) {
        preset.apply();
        TrulyDark.saveConfig();
        if (minecraft != null) {
            minecraft.setScreen(parent);
        }
    }

    @Override
    public void onClose() {
        // Escape never leaves the settings untouched: it applies and saves the caves-only preset,
        // exactly like pressing its button.
        apply(Preset.CAVES_ONLY);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        super.extractRenderState(extractor, mouseX, mouseY, delta);
        Component subtitle = Component.translatable("config.trulydark.setup.subtitle");
        // The title sits 96 pixels above centre, 32 above the first button, with the subtitle 14
        // pixels lower.
        int titleY = height / 2 - 96;
        extractor.text(font, title, width / 2 - font.width(title) / 2, titleY, 0xFFFFFFFF);
        extractor.text(font, subtitle, width / 2 - font.width(subtitle) / 2, titleY + 14, 0xFFAAAAAA);
    }

    /**
     * Constructor arguments follow the field order below, not the order in which apply() writes
     * them. In TRULY_DARK_CAVES_ONLY the trailing true is blockLightOnly, the only value that
     * differs from TRULY_DARK.
     */
    private enum Preset {
        CAVES_ONLY("caves_only", false, 1.0, 1.0, 1.0, 1.0, 0.0, false, false, false, false),
        TRULY_DARK_CAVES_ONLY("truly_dark_caves_only", true, 0, 0.0, 0.0, 0.100, 0.03, true, true, true, true),
        DARKER("darker", false, 0.45, 0.50, 0.10, 0.100, 0.05, true, true, true, false),
        TRULY_DARK("truly_dark", true, 0, 0.0, 0.0, 0.100, 0.03, true, true, true, false);

        final String key;
        final boolean ignoreMoon;
        final double moonIntensity;
        final double skyDarkness;
        final double fogDarkness;
        final double cloudDarkness;
        final double entityLightFloor;
        final boolean darkSky;
        final boolean darkMoon;
        final boolean skyMerge;
        final boolean blockLightOnly;

        Preset(String key, boolean ignoreMoon, double moonIntensity, double skyDarkness, double fogDarkness,
               double cloudDarkness, double entityLightFloor, boolean darkSky, boolean darkMoon,
               boolean skyMerge, boolean blockLightOnly) {
            this.key = key;
            this.ignoreMoon = ignoreMoon;
            this.moonIntensity = moonIntensity;
            this.skyDarkness = skyDarkness;
            this.fogDarkness = fogDarkness;
            this.cloudDarkness = cloudDarkness;
            this.entityLightFloor = entityLightFloor;
            this.darkSky = darkSky;
            this.darkMoon = darkMoon;
            this.skyMerge = skyMerge;
            this.blockLightOnly = blockLightOnly;
        }

        /**
         * Overwrites exactly ten settings and leaves saving to the caller.
         */
        void apply() {
            TrulyDark.ignoreMoonPhase = ignoreMoon;
            TrulyDark.moonPhaseIntensity = moonIntensity;
            TrulyDark.darkSky = darkSky;
            TrulyDark.darkMoon = darkMoon;
            TrulyDark.skyDarkness = skyDarkness;
            TrulyDark.fogDarkness = fogDarkness;
            TrulyDark.cloudDarkness = cloudDarkness;
            TrulyDark.entityLightFloor = entityLightFloor;
            TrulyDark.skyMerge = skyMerge;
            TrulyDark.blockLightOnly = blockLightOnly;
        }
    }
}
