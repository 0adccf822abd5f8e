// Stand-in for the game's client level: sky light, biomes, moon brightness, daylight and rain, all set by the host.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

public class ClientLevel extends Level {
    private final DimensionType dimensionType;
    /** Biomes by position; everywhere else is plains. */
    public final Map<BlockPos, Identifier> biomes = new HashMap<>();
    /** 1 at full day, 0 at the darkest night. */
    public float daylight = 1.0F;
    /** 1 at full moon, 0 at new moon. */
    public float moonBrightness = 1.0F;
    public float rainLevel;

    public ClientLevel(ResourceKey<Level> dimension, boolean hasSkyLight) {
        super(dimension);
        this.dimensionType = new DimensionType(hasSkyLight);
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biomes.getOrDefault(pos, Identifier.withDefaultNamespace("plains"))::equals;
    }

    public float getDaylight() {
        return daylight;
    }

    public float getMoonBrightness() {
        return moonBrightness;
    }

    public float getRainLevel(float partialTick) {
        return rainLevel;
    }
}
