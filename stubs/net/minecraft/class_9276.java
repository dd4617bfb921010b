package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's bundle contents component. */
public record class_9276(List<class_1799> stacks) {
}
