// Stand-in for the game's registry holder: only asks whether it holds the entry with an id.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Holder<T> {
    boolean is(Identifier id);
}
