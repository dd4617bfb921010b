package net.minecraft;

/** Stand-in for Minecraft's slot actions. */
public enum class_1713 {
    PICKUP, QUICK_MOVE
}
