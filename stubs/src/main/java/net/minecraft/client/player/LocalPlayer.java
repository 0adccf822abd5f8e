// Stand-in for the game's local player: the effects it has, set by the host.
package net.minecraft.client.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
    public final Set<MobEffect> effects = new HashSet<>();

    public boolean hasEffect(MobEffect effect) {
        return effects.contains(effect);
    }
}
