// Stand-in for the game's packet: handled by the listener at the receiving end.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
