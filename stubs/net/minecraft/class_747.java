package net.minecraft;

/** Stand-in for Minecraft's named screen handler factory. */
public record class_747(Factory factory, class_2561 title) {
    @FunctionalInterface
    public interface Factory {
        class_1703 create(int syncId, class_1661 inventory, class_1657 player);
    }
}
