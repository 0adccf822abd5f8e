// Stand-in for the game's sky renderer: fills the sky state from the level's daylight and rain, renders nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.SkyRenderState;

public class SkyRenderer {
    public void extractRenderState(ClientLevel world, float partialTick, Camera camera, SkyRenderState state) {
        float brightness = 0.1F + 0.9F * world.getDaylight();
        int r = Math.round(0x78 * brightness), g = Math.round(0xA7 * brightness), b = Math.round(0xFF * brightness);
        state.skyColor = 0xFF000000 | r << 16 | g << 8 | b;
        state.sunriseAndSunsetColor = 0xCCFF9933;
        state.starBrightness = 0.5F * (1.0F - world.getDaylight());
        state.rainBrightness = 1.0F - world.getRainLevel(partialTick);
    }
}
