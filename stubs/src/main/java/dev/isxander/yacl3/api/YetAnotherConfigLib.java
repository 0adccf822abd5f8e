// Replacement for YACL's config: its categories' options become the rows of one generated screen.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import standin.OptionsScreen;

public class YetAnotherConfigLib {
    private final Component title;
    private final List<ConfigCategory> categories;
    private final Runnable save;

    private YetAnotherConfigLib(Component title, List<ConfigCategory> categories, Runnable save) {
        this.title = title;
        this.categories = categories;
        this.save = save;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public Screen generateScreen(Screen parent) {
        List<OptionsScreen.Row<?>> rows = new ArrayList<>();
        for (ConfigCategory category : categories) {
            category.options.forEach(option -> rows.add(option.row));
        }
        return new OptionsScreen(title, parent, rows, save);
    }

    public static class Builder {
        private final List<ConfigCategory> categories = new ArrayList<>();
        /**
         * Without a title this stub uses "Config" and needs no category; YACL refuses to build
         * without a title or with no categories.
         */
        private Component title = Component.literal("Config");
        private Runnable save = () -> {};

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public Builder save(Runnable save) {
            this.save = save;
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, List.copyOf(categories), save);
        }
    }
}
