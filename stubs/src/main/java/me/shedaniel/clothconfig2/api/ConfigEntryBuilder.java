// Replacement for Cloth Config's entry builder factory.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.TextDescriptionBuilder;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public BooleanToggleBuilder startBooleanToggle(Component label, boolean value) {
        return new BooleanToggleBuilder(label, value);
    }

    public StringFieldBuilder startStrField(Component label, String value) {
        return new StringFieldBuilder(label, value);
    }

    public DoubleFieldBuilder startDoubleField(Component label, double value) {
        return new DoubleFieldBuilder(label, value);
    }

    public TextDescriptionBuilder startTextDescription(Component text) {
        return new TextDescriptionBuilder(text);
    }
}
