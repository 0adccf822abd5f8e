// Replacement for Cloth Config's screen builder: its categories' entries become the rows of one screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import standin.OptionsScreen;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title = Component.literal("Config");
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory());
    }

    /**
     * Cloth Config throws when no category was added and gives each category a tab; here none
     * gives an empty screen and all share one list.
     */
    public Screen build() {
        List<OptionsScreen.Row<?>> rows = new ArrayList<>();
        for (ConfigCategory category : categories.values()) {
            category.entries.forEach(entry -> rows.add(entry.row));
        }
        return new OptionsScreen(title, parent, rows, savingRunnable);
    }
}
