package net.minecraft;

/** Stand-in for Minecraft's player. */
public abstract class class_1657 {
    public final class_1661 inventory = new class_1661();
}
