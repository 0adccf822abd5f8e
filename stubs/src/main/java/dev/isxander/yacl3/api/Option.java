// Replacement for YACL's option: a label, a description and a binding (default, getter, setter).
package dev.isxander.yacl3.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import net.minecraft.network.chat.Component;
import standin.OptionsScreen;

public class Option<T> {
    OptionsScreen.Row<T> row;

    Option(OptionsScreen.Row<T> row) {
        this.row = row;
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public static class Builder<T> {
        /**
         * An unset name stays empty here; YACL refuses to build an unnamed option.
         */
        private Component name = Component.literal("");
        private List<Component> description = List.of();
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description.text();
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        /** The screen shows what the getter gives now; Save hands the row's value to the setter. */
        public Option<T> build() {
            Option<T> option = new Option<>(null);
            option.row = new OptionsScreen.Row<>(name, description, getter.get(), defaultValue, controller.apply(option).build(), setter);
            return option;
        }
    }
}
