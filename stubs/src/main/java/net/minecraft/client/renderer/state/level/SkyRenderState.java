// Stand-in for the game's extracted sky state.
package net.minecraft.client.renderer.state.level;

public class SkyRenderState {
    public int skyColor;
    public int sunriseAndSunsetColor;
    public float starBrightness;
    public float rainBrightness;
}
