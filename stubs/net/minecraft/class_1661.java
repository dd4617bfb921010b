package net.minecraft;

/** Stand-in for Minecraft's player inventory. */
public final class class_1661 extends class_1277 {
    public class_1661() {
        super(36);
    }
}
