// Stand-in for the game's status effects: the two the mod asks about.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect NIGHT_VISION = new MobEffect();
    public static final MobEffect CONDUIT_POWER = new MobEffect();

    private MobEffects() {}
}
