// Replacement for YACL's label: a plain text row that saves nothing.
package dev.isxander.yacl3.api;

import java.util.List;

import net.minecraft.network.chat.Component;
import standin.OptionsScreen;

public class LabelOption extends Option<Component> {
    private LabelOption(Component text) {
        super(new OptionsScreen.Row<>(text, List.of(), null, null, null, null));
    }

    public static LabelOption create(Component text) {
        return new LabelOption(text);
    }
}
