// Stand-in for Fabric's physical side.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
