// Stand-in for the game's entity: its position and the block and sky light where it stands, set by the host.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Entity {
    public BlockPos position = new BlockPos(0, 64, 0);
    public int blockLight;
    public int skyLight = 15;

    public BlockPos blockPosition() {
        return position;
    }
}
