// Stand-in for the game's fog parameters.
package net.minecraft.client.renderer.fog;

import org.joml.Vector4f;

public class FogData {
    public Vector4f color;
    public float environmentalStart;
    public float environmentalEnd;
    public float skyEnd;
    public float cloudEnd;
}
