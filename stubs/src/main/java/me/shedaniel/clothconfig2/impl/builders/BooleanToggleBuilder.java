// Replacement for Cloth Config's boolean toggle builder.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.network.chat.Component;

public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {
    public BooleanToggleBuilder(Component label, boolean value) {
        super(label, value);
    }

    @Override
    protected Boolean parse(String text) {
        // Any text but "true" is false.
        return Boolean.valueOf(text);
    }
}
