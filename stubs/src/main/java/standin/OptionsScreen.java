// Stand-in for the screens that Cloth Config and YACL generate: one row a setting, a reset each, and Save.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    /**
     * One setting: the value shown when the screen opens, the default a reset restores, how the row's text (a
     * checkbox gives "true" or "false") becomes a value, and where Save hands it. A row without save is plain text.
     */
    public record Row<T>(Component label, List<Component> description, T value, T defaultValue,
                         Function<String, T> parse, Consumer<T> save) {}

    private final Screen parent;
    private final List<Row<?>> rows;
    private final Runnable saving;
    private final List<AbstractWidget> inputs = new ArrayList<>();

    public OptionsScreen(Component title, Screen parent, List<Row<?>> rows, Runnable saving) {
        super(title);
        this.parent = parent;
        this.rows = rows;
        this.saving = saving;
    }

    @Override
    protected void init() {
        inputs.clear();
        int y = 20;
        for (Row<?> row : rows) {
            AbstractWidget input = null;
            if (row.save() != null) {
                if (row.value() instanceof Boolean selected) {
                    input = Checkbox.builder(row.label(), font).pos(10, y).selected(selected).build();
                } else {
                    EditBox edit = new EditBox(font, 10, y, 200, 20, row.label());
                    edit.setMaxLength(1024);
                    edit.setValue(String.valueOf(row.value()));
                    input = edit;
                }
                AbstractWidget widget = addRenderableWidget(input);
                addRenderableWidget(Button.builder(Component.literal("Reset"), b -> reset(row, widget)).bounds(220, y, 50, 20).build());
            }
            inputs.add(input);
            y += 22;
        }
        addRenderableWidget(Button.builder(Component.literal("Save"), b -> save()).bounds(width / 2 - 100, height - 22, 200, 20).build());
    }

    private static void reset(Row<?> row, AbstractWidget input) {
        if (input instanceof Checkbox box) {
            if (box.selected() != (Boolean) row.defaultValue()) {
                box.onPress();
            }
        } else {
            ((EditBox) input).setValue(String.valueOf(row.defaultValue()));
        }
    }

    private void save() {
        for (int i = 0; i < rows.size(); i++) {
            if (inputs.get(i) != null) {
                save(rows.get(i), inputs.get(i));
            }
        }
        saving.run();
        minecraft.setScreen(parent);
    }

    /** Text that does not parse keeps the value the screen opened with. */
    private static <T> void save(Row<T> row, AbstractWidget input) {
        String text = input instanceof Checkbox box ? String.valueOf(box.selected()) : ((EditBox) input).getValue();
        T value;
        try {
            value = row.parse().apply(text);
        } catch (NumberFormatException e) {
            value = row.value();
        }
        row.save().accept(value);
    }

    /** Leaving without Save changes nothing. */
    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        extractor.text(font, title, width / 2 - font.width(title) / 2, 5, 0xFFFFFFFF);
        for (Row<?> row : rows) {
            extractor.text(font, row.label(), 10, 0, 0xFFFFFFFF);
            for (Component line : row.description()) {
                extractor.text(font, line, 10, 0, 0xFFAAAAAA);
            }
        }
    }
}
