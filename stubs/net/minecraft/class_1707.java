package net.minecraft;

/** Stand-in for Minecraft's generic chest screen handler. */
public abstract class class_1707 extends class_1703 {
    protected class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1277 inventory, int rows) {
        super(inventory, playerInventory);
    }
}
