// Stand-in for the game's lightmap extractor: sky factor from the current level's daylight, full block light.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.joml.Vector3f;

public class LightmapRenderStateExtractor {
    public void extract(LightmapRenderState state, float partialTick) {
        ClientLevel level = Minecraft.getInstance().level;
        state.skyFactor = level == null ? 1.0F : 0.2F + 0.8F * level.getDaylight();
        state.blockFactor = 1.0F;
        state.ambientColor = new Vector3f(1.0F, 1.0F, 1.0F);
    }
}
