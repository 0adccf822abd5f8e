// Stand-in for the game's GUI draw-list builder: records the text drawn, nothing is rendered.
// Colours are ARGB as in the game: text with a zero alpha byte is not drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final List<String> texts = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color) {
        if ((color >>> 24) != 0) texts.add(text.getString());
    }

    public List<String> texts() {
        return texts;
    }
}
