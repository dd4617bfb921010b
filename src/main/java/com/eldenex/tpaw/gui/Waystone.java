/*
 * Immutable record of one listed waystone, holding its fields plus the entry's tag data.
 */
package com.eldenex.tpaw.gui;

import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2561;

public record Waystone(int id, class_2561 name, String itemId, String dimension, int x, int y, int z, String visibility, UUID owner, class_2487 data) {
}
