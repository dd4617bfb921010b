package net.minecraft;

/** Stand-in for Minecraft's data component types. */
public final class class_9334 {
    public static final Key<class_2561> field_49631 = new Key<>("custom_name");
    public static final Key<class_9290> field_49632 = new Key<>("lore");
    public static final Key<class_9276> field_49650 = new Key<>("bundle_contents");
    public static final Key<class_2960> field_54199 = new Key<>("item_model");

    private class_9334() {
    }

    public record Key<T>(String name) {
    }
}
