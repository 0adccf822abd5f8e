// Stand-in for the game's checkbox: pressing an active checkbox toggles it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;

    private Checkbox(int x, int y, int width, Component message, boolean selected) {
        super(x, y, width, 17, message);
        this.selected = selected;
    }

    public static Builder builder(Component message, Font font) {
        return new Builder(message, font);
    }

    public boolean selected() {
        return selected;
    }

    /**
     * Inactive checkboxes stay unchanged here; the game's onPress flips the state without checking
     * active and also calls the change listener, which this stub lacks.
     */
    public void onPress() {
        if (active) {
            selected = !selected;
        }
    }

    public static class Builder {
        private final Component message;
        private final Font font;
        private int x, y, maxWidth = Integer.MAX_VALUE;
        private boolean selected;
        private Tooltip tooltip;

        private Builder(Component message, Font font) {
            this.message = message;
            this.font = font;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Checkbox build() {
            Checkbox box = new Checkbox(x, y, Math.min(maxWidth, 24 + font.width(message)), message, selected);
            box.setTooltip(tooltip);
            return box;
        }
    }
}
