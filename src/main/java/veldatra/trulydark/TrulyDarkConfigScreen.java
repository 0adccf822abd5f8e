/*
 * Builds one centred row per setting when init runs, seeding each widget from TrulyDark's current
 * static values, and copies widget state back only through applyWidgetState. Ten checkboxes come
 * first, then five numeric text boxes and the free-text biome blacklist, each row 22 pixels below
 * the last. The Done button and the removed() hook both lead to an apply and a save. A lock makes
 * every control inert and skips saving. The render pass draws the title, an optional lock notice
 * and an optional shader-loader warning on top of the widgets.
 */
package veldatra.trulydark;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Bare-bones configuration UI for setups without YACL (Yet Another Config Lib) or Cloth Config.
 * Pure Minecraft {@link Screen}/widget classes only — no third-party dependency on the render path.
 *
 * <p>Changes are written to {@link TrulyDark}'s static fields and saved via
 * {@link TrulyDark#saveConfig()} when Done is pressed or the screen is removed.
 */
public class TrulyDarkConfigScreen extends Screen {
    /**
     * Row pitch: a 20-pixel row plus a 2-pixel gap.
     */
    private static final int ROW_SPACING = 22;
    /**
     * Every widget shares this width and is centred, so its left edge is width / 2 - 110.
     */
    private static final int ROW_WIDTH = 220;
    private static final int ROW_HEIGHT = 20;
    /**
     * Screen restored by onClose, Done and Back.
     */
    protected final Screen parent;

    /**
     * Set by init; applyWidgetState reads these without null checks, so it relies on init having
     * run first.
     */
    protected Checkbox blockLightOnlyWidget;
    protected Checkbox ignoreMoonPhaseWidget;
    protected Checkbox darkOverworldWidget;
    protected Checkbox darkNetherWidget;
    protected Checkbox darkEndWidget;
    protected Checkbox darkDefaultWidget;
    protected Checkbox darkSkylessWidget;
    protected Checkbox darkSkyWidget;
    protected Checkbox darkMoonWidget;
    protected Checkbox skyMergeWidget;
    protected EditBox moonPhaseIntensityWidget;
    protected EditBox skyDarknessWidget;
    protected EditBox fogDarknessWidget;
    protected EditBox cloudDarknessWidget;
    protected EditBox entityLightFloorWidget;
    protected EditBox biomeBlacklistWidget;

    /**
     * Only stores the parent; widgets are built later, when Minecraft calls init with the screen
     * size.
     */
    public TrulyDarkConfigScreen(Screen parent) {
        super(Component.translatable("config.trulydark.title"));
        this.parent = parent;
    }

    /**
     * Minecraft calls this whenever the screen is replaced, including through Done, Back and
     * onClose, so edits are kept even when the user leaves with Escape.
     */
    @Override
    public void removed() {
        // A locked screen is read-only: it never applies or saves anything.
        if (TrulyDark.isLocked()) {
            return;
        }
        applyWidgetState();
        TrulyDark.saveConfig();
    }

    @Override
    public void onClose() {
        // Escape lands here; switching to the parent triggers removed(), which applies and saves
        // unless locked.
        minecraft.setScreen(parent);
    }

    @Override
    protected void init() {
        // The first row starts at 22, below the title at y 5 and the lock notice at y 16.
        int y = 22;
        blockLightOnlyWidget   = addCheckbox(y, "block_light_only",  TrulyDark.blockLightOnly);  y += ROW_SPACING;
        ignoreMoonPhaseWidget  = addCheckbox(y, "ignore_moon_phase", TrulyDark.ignoreMoonPhase); y += ROW_SPACING;
        darkOverworldWidget    = addCheckbox(y, "dark_overworld",    TrulyDark.darkOverworld);   y += ROW_SPACING;
        darkNetherWidget       = addCheckbox(y, "dark_nether",       TrulyDark.darkNether);      y += ROW_SPACING;
        darkEndWidget          = addCheckbox(y, "dark_end",          TrulyDark.darkEnd);         y += ROW_SPACING;
        darkDefaultWidget      = addCheckbox(y, "dark_default",      TrulyDark.darkDefault);     y += ROW_SPACING;
        darkSkylessWidget      = addCheckbox(y, "dark_skyless",      TrulyDark.darkSkyless);     y += ROW_SPACING;
        darkSkyWidget          = addCheckbox(y, "dark_sky",          TrulyDark.darkSky);         y += ROW_SPACING;
        darkMoonWidget         = addCheckbox(y, "dark_moon",         TrulyDark.darkMoon);        y += ROW_SPACING;
        // The extra 4 pixels separate the checkboxes from the text fields: 22 + 9 × 22 + 26 = 246
        // is where the first text box sits.
        skyMergeWidget         = addCheckbox(y, "sky_merge",         TrulyDark.skyMerge);        y += ROW_SPACING + 4;

        // Double.toString seeds the text, so 0.1 shows as "0.1" and 1 shows as "1.0".
        moonPhaseIntensityWidget = new EditBox(font, width / 2 - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                Component.translatable("config.trulydark.label.moon_phase_intensity"));
        // Caps typed input at eight characters; EditBox.setValue also cuts a longer seed to its
        // first eight, so 0.123456789 shows as 0.123456 and is saved that way if left unchanged.
        moonPhaseIntensityWidget.setMaxLength(8);
        moonPhaseIntensityWidget.setValue(Double.toString(TrulyDark.moonPhaseIntensity));
        moonPhaseIntensityWidget.setTooltip(Tooltip.create(Component.translatable("config.trulydark.help.moon_phase_intensity")));
        addRenderableWidget(moonPhaseIntensityWidget);
        y += ROW_SPACING;

        // Sky & lighting tuning values (clamped to 0..1 when applied)
        skyDarknessWidget = new EditBox(font, width / 2 - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                Component.translatable("config.trulydark.label.sky_darkness"));
        skyDarknessWidget.setMaxLength(8);
        skyDarknessWidget.setValue(Double.toString(TrulyDark.skyDarkness));
        skyDarknessWidget.setTooltip(Tooltip.create(Component.translatable("config.trulydark.help.sky_darkness")));
        addRenderableWidget(skyDarknessWidget);
        y += ROW_SPACING;

        fogDarknessWidget = new EditBox(font, width / 2 - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                Component.translatable("config.trulydark.label.fog_darkness"));
        fogDarknessWidget.setMaxLength(8);
        fogDarknessWidget.setValue(Double.toString(TrulyDark.fogDarkness));
        fogDarknessWidget.setTooltip(Tooltip.create(Component.translatable("config.trulydark.help.fog_darkness")));
        addRenderableWidget(fogDarknessWidget);
        y += ROW_SPACING;

        cloudDarknessWidget = new EditBox(font, width / 2 - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                Component.translatable("config.trulydark.label.cloud_darkness"));
        cloudDarknessWidget.setMaxLength(8);
        cloudDarknessWidget.setValue(Double.toString(TrulyDark.cloudDarkness));
        cloudDarknessWidget.setTooltip(Tooltip.create(Component.translatable("config.trulydark.help.cloud_darkness")));
        addRenderableWidget(cloudDarknessWidget);
        y += ROW_SPACING;

        entityLightFloorWidget = new EditBox(font, width / 2 - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                Component.translatable("config.trulydark.label.entity_light_floor"));
        entityLightFloorWidget.setMaxLength(8);
        entityLightFloorWidget.setValue(Double.toString(TrulyDark.entityLightFloor));
        entityLightFloorWidget.setTooltip(Tooltip.create(Component.translatable("config.trulydark.help.entity_light_floor")));
        addRenderableWidget(entityLightFloorWidget);
        y += ROW_SPACING;

        biomeBlacklistWidget = new EditBox(font, width / 2 - ROW_WIDTH / 2, y, ROW_WIDTH, ROW_HEIGHT,
                Component.translatable("config.trulydark.label.biome_blacklist"));
        // The blacklist is free text of up to 1024 characters, copied back verbatim with no
        // trimming or validation.
        biomeBlacklistWidget.setMaxLength(1024);
        // A null raw value shows as an empty box, which applyWidgetState then stores as "" rather
        // than null.
        biomeBlacklistWidget.setValue(TrulyDark.biomeBlacklistRaw == null ? "" : TrulyDark.biomeBlacklistRaw);
        biomeBlacklistWidget.setTooltip(Tooltip.create(Component.translatable("config.trulydark.help.biome_blacklist")));
        addRenderableWidget(biomeBlacklistWidget);

        if (TrulyDark.isLocked()) {
            // Locked: every control is inert and the only button returns to the parent screen.
            disableInteractiveWidgets();
            // Back only switches screens; removed() then sees the lock and saves nothing. At
            // height - 22, the 20-pixel button ends 2 pixels above the bottom edge.
            Button back = Button.builder(CommonComponents.GUI_BACK, b -> minecraft.setScreen(parent))
                    .bounds(width / 2 - ROW_WIDTH / 2, height - 22, ROW_WIDTH, ROW_HEIGHT).build();
            addRenderableWidget(back);
        } else {
            // Done applies and saves before switching, and removed() runs the same apply and save
            // again once setScreen replaces this screen.
            Button done = Button.builder(CommonComponents.GUI_DONE, buttonWidget -> {
                applyWidgetState();
                TrulyDark.saveConfig();
                minecraft.setScreen(parent);
            }).bounds(width / 2 - ROW_WIDTH / 2, height - 22, ROW_WIDTH, ROW_HEIGHT).build();
            addRenderableWidget(done);
        }
    }

    /** Disables every settings control so a locked screen is a read-only view of the current values. */
    private void disableInteractiveWidgets() {
        // The null checks cover a call made before init has assigned a field; active = false greys
        // each control and blocks clicks.
        var widgets = new AbstractWidget[]{
                blockLightOnlyWidget, ignoreMoonPhaseWidget, darkOverworldWidget, darkNetherWidget,
                darkEndWidget, darkDefaultWidget, darkSkylessWidget, darkSkyWidget, darkMoonWidget,
                skyMergeWidget, moonPhaseIntensityWidget, skyDarknessWidget, fogDarknessWidget,
                cloudDarknessWidget, entityLightFloorWidget, biomeBlacklistWidget};
        for (var widget : widgets) {
            if (widget != null) {
                widget.active = false;
            }
        }
        // EditBox keeps a separate editable flag that governs text changes, so it is cleared as
        // well as active.
        var edits = new EditBox[]{moonPhaseIntensityWidget, skyDarknessWidget, fogDarknessWidget,
                cloudDarknessWidget, entityLightFloorWidget, biomeBlacklistWidget};
        for (var edit : edits) {
            if (edit != null) {
                edit.setEditable(false);
            }
        }
    }

    /**
     * Label and tooltip share one suffix; for example, key "dark_sky" gives
     * config.trulydark.label.dark_sky and config.trulydark.help.dark_sky. The checkbox is
     * registered for rendering and input before it is returned for the field.
     */
    private Checkbox addCheckbox(int y, String key, boolean selected) {
        var widget = Checkbox.builder(Component.translatable("config.trulydark.label." + key), font)
                .pos(width / 2 - ROW_WIDTH / 2, y)
                .selected(selected)
                .maxWidth(ROW_WIDTH)
                .tooltip(Tooltip.create(Component.translatable("config.trulydark.help." + key)))
                .build();
        addRenderableWidget(widget);
        return widget;
    }

    /**
     * Checkbox states and the blacklist text always overwrite the settings. Each number is parsed
     * in its own try, so one bad entry does not block the others. Parsed values are clamped to
     * 0..1: " 1.5 " trims to 1.5 and becomes 1.0, "-2" becomes 0.0, and "abc" or an empty box
     * keeps the previous value.
     */
    private void applyWidgetState() {
        TrulyDark.blockLightOnly   = blockLightOnlyWidget.selected();
        TrulyDark.ignoreMoonPhase  = ignoreMoonPhaseWidget.selected();
        TrulyDark.darkOverworld    = darkOverworldWidget.selected();
        TrulyDark.darkNether       = darkNetherWidget.selected();
        TrulyDark.darkEnd          = darkEndWidget.selected();
        TrulyDark.darkDefault      = darkDefaultWidget.selected();
        TrulyDark.darkSkyless      = darkSkylessWidget.selected();
        TrulyDark.darkSky          = darkSkyWidget.selected();
        TrulyDark.darkMoon         = darkMoonWidget.selected();
        TrulyDark.skyMerge         = skyMergeWidget.selected();
        TrulyDark.biomeBlacklistRaw = biomeBlacklistWidget.getValue();

        // Try parsing entered values; if parsing fails leave the configured value unchanged.
        try {
            double v = Double.parseDouble(moonPhaseIntensityWidget.getValue().trim());
            TrulyDark.moonPhaseIntensity = Math.max(0.0, Math.min(1.0, v));
        } catch (NumberFormatException ignored) {
            // leave existing value
        }
        try {
            double v = Double.parseDouble(skyDarknessWidget.getValue().trim());
            TrulyDark.skyDarkness = Math.max(0.0, Math.min(1.0, v));
        } catch (NumberFormatException ignored) {}
        try {
            double v = Double.parseDouble(fogDarknessWidget.getValue().trim());
            TrulyDark.fogDarkness = Math.max(0.0, Math.min(1.0, v));
        } catch (NumberFormatException ignored) {}
        try {
            double v = Double.parseDouble(cloudDarknessWidget.getValue().trim());
            TrulyDark.cloudDarkness = Math.max(0.0, Math.min(1.0, v));
        } catch (NumberFormatException ignored) {}
        try {
            double v = Double.parseDouble(entityLightFloorWidget.getValue().trim());
            TrulyDark.entityLightFloor = Math.max(0.0, Math.min(1.0, v));
        } catch (NumberFormatException ignored) {}
    }

    /**
     * super draws the background and the widgets first, so the text drawn afterwards sits on top
     * of them.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        super.extractRenderState(extractor, mouseX, mouseY, delta);
        drawCentered(extractor, title, 5, 0xFFFFFFFF);
        if (TrulyDark.isLocked()) {
            drawCentered(extractor, Component.translatable("config.trulydark.locked_notice"), 16, 0xFFFFAA55);
        }
        // A warning appears when either of the Iris or Oculus mod ids is loaded.
        if (Platform.isModLoaded("iris") || Platform.isModLoaded("oculus")) {
            Component warning = Component.translatable("config.trulydark.shader_warning");
            // Sit just above the Done button so it reads as a helper note, not a heading.
            int warningY = height - 22 - ROW_HEIGHT - 8;
            drawCentered(extractor, warning, warningY, 0xFFFFAA55);
        }
    }

    /**
     * Centres the text by halving its measured width with integer division; for example, a screen
     * width of 320 and text 101 pixels wide gives x = 160 - 50 = 110.
     */
    private void drawCentered(GuiGraphicsExtractor extractor, Component text, int y, int color) {
        int x = width / 2 - font.width(text) / 2;
        extractor.text(font, text, x, y, color);
    }
}
