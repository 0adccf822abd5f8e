// Stand-in for the game's GUI draw-list builder: records the text drawn, nothing is rendered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final List<String> texts = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    public List<String> texts() {
        return texts;
    }
}
