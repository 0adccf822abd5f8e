// Stand-in for the game's fog renderer: fog colour from the level's daylight, distances from the render distance.
package net.minecraft.client.renderer.fog;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Vector4f;

public class FogRenderer {
    public FogData setupFog(Camera camera, int renderDistance, DeltaTracker tracker, float fogDistanceScalar, ClientLevel world) {
        FogData data = new FogData();
        float brightness = 0.1F + 0.9F * world.getDaylight();
        data.color = new Vector4f(0.75F * brightness, 0.85F * brightness, brightness, 1.0F);
        float end = renderDistance * 16.0F * fogDistanceScalar;
        data.environmentalStart = end * 0.9F;
        data.environmentalEnd = end;
        data.skyEnd = end;
        data.cloudEnd = end;
        return data;
    }
}
