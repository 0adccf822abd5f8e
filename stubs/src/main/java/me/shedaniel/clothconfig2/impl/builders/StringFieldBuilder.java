// Replacement for Cloth Config's text field builder.
package me.shedaniel.clothconfig2.impl.builders;

import net.minecraft.network.chat.Component;

public class StringFieldBuilder extends FieldBuilder<String, StringFieldBuilder> {
    public StringFieldBuilder(Component label, String value) {
        super(label, value);
    }

    @Override
    protected String parse(String text) {
        return text;
    }
}
