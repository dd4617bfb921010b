package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's lore component. */
public record class_9290(List<class_2561> lines) {
}
