// Stand-in for the game's screen: keeps its widgets; init(Minecraft, width, height) sets the fields, then calls init().
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public Component getTitle() {
        return title;
    }

    /** Called by Minecraft.setScreen when another screen replaces this one. */
    public void removed() {}

    /** What Escape does. */
    public void onClose() {
        minecraft.setScreen(null);
    }

    /**
     * Empty in this stub, so added widgets are never drawn; the game's screen draws its renderable
     * widgets.
     */
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {}
}
