package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's item stack. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);

    public final String item;
    public final int count;
    private final Map<class_9334.Key<?>, Object> components = new HashMap<>();

    public class_1799(String item) {
        this(item, 1);
    }

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Minecraft's set returns the previous value; this returns nothing.
     */
    public <T> void method_57379(class_9334.Key<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9334.Key<T> type) {
        return (T) components.get(type);
    }
}
