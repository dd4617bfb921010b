package net.minecraft;

/** Stand-in for Minecraft's permission levels. */
public record class_12096(int level) {
    public static final class_12096 field_63208 = new class_12096(2);
}
