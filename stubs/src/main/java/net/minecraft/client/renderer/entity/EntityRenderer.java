// Stand-in for the game's entity renderer: packs the light where the entity stands.
package net.minecraft.client.renderer.entity;

import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.Entity;

public class EntityRenderer {
    public int getPackedLightCoords(Entity entity, float partialTick) {
        return LightCoordsUtil.pack(entity.blockLight, entity.skyLight);
    }
}
