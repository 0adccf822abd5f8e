// Stand-in for the game's cloud renderer: keeps the colour it was given, renders nothing.
package net.minecraft.client.renderer;

public class CloudRenderer {
    public int color;

    public void render(int color) {
        this.color = color;
    }
}
