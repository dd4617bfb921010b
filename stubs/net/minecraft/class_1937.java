package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's world. */
public abstract class class_1937 {
    private final MinecraftServer server;
    private final class_5321<class_1937> key;

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    /**
     * Minecraft's base world returns null; server worlds override it.
     */
    public MinecraftServer method_8503() {
        return server;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
