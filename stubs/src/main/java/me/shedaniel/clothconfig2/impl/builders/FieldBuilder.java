// Replacement for Cloth Config's field builder base: label, value, default, tooltip and save consumer of one entry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;
import standin.OptionsScreen;

public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {
    private final Component label;
    private final T value;
    private T defaultValue;
    private List<Component> tooltip = List.of();
    private Consumer<T> saveConsumer = v -> {};

    protected FieldBuilder(Component label, T value) {
        this.label = label;
        this.value = value;
    }

    /** How the entry's text becomes its value. */
    protected abstract T parse(String text);

    @SuppressWarnings("unchecked")
    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setTooltip(Component... tooltip) {
        this.tooltip = List.of(tooltip);
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(new OptionsScreen.Row<>(label, tooltip, value, defaultValue, this::parse, saveConsumer));
    }
}
