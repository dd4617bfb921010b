package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's server world. */
public final class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(server, key);
    }
}
