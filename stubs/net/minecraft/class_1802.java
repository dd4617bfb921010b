package net.minecraft;

/** Stand-in for Minecraft's items (the ids are this stand-in's own). */
public final class class_1802 {
    // The page buttons, the waystone stacks (bundles) and what they show inside
    public static final String field_8054 = "minecraft:arrow";
    public static final String field_8373 = "minecraft:bundle";
    public static final String field_8600 = "minecraft:ender_pearl";

    private class_1802() {
    }
}
