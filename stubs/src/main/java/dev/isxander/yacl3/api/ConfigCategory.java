// Replacement for YACL's category: its options in the order added.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {
    final List<Option<?>> options;

    private ConfigCategory(List<Option<?>> options) {
        this.options = options;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Option<?>> options = new ArrayList<>();

        /**
         * This stub drops the name, which YACL shows as the category tab.
         */
        public Builder name(Component name) {
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public ConfigCategory build() {
            return new ConfigCategory(List.copyOf(options));
        }
    }
}
