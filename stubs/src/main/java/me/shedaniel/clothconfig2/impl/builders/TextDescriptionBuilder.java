// Replacement for Cloth Config's text description: a plain text row that saves nothing.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;
import standin.OptionsScreen;

public class TextDescriptionBuilder {
    private final Component text;

    public TextDescriptionBuilder(Component text) {
        this.text = text;
    }

    public AbstractConfigListEntry<Component> build() {
        return new AbstractConfigListEntry<>(new OptionsScreen.Row<>(text, List.of(), null, null, null, null));
    }
}
