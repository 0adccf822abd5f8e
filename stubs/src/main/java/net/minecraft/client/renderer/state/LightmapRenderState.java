// Stand-in for the game's extracted lightmap state.
package net.minecraft.client.renderer.state;

import org.joml.Vector3fc;

public class LightmapRenderState {
    public float skyFactor;
    public float blockFactor;
    public Vector3fc ambientColor;
}
