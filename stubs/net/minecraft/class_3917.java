package net.minecraft;

/** Stand-in for Minecraft's screen handler types. */
public enum class_3917 {
    field_17327
}
