package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's screen handler: the screen's slots, then the player's, and a cursor. */
public abstract class class_1703 {
    public final class_1277 inventory;
    private final class_1277 playerInventory;
    private class_1799 cursor = class_1799.field_8037;
    // The screen's slots as the player's client was last sent them
    public List<class_1799> shown = List.of();

    protected class_1703(class_1277 inventory, class_1277 playerInventory) {
        this.inventory = inventory;
        this.playerInventory = playerInventory;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.QUICK_MOVE) {
            method_7601(player, slotIndex);
            return;
        }
        // A plain click swaps the cursor's stack with the slot's
        int size = inventory.stacks.size();
        List<class_1799> stacks = slotIndex < size ? inventory.stacks : playerInventory.stacks;
        // Slot -999, a click outside the screen, throws here; Minecraft drops the cursor stack
        // instead.
        cursor = stacks.set(slotIndex < size ? slotIndex : slotIndex - size, cursor);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    // The cursor's stack goes back into the player's first free slot
    public void method_7595(class_1657 player) {
        int free = player.inventory.stacks.indexOf(class_1799.field_8037);
        if (free >= 0) {
            player.inventory.stacks.set(free, cursor);
        }
        cursor = class_1799.field_8037;
    }

    public void method_7623() {
        shown = List.copyOf(inventory.stacks);
    }
}
