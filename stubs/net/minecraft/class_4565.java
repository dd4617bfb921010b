package net.minecraft;

import java.util.HashMap;

/** Stand-in for Minecraft's command storage: live compounds by id. */
public final class class_4565 extends HashMap<class_2960, class_2487> {
    public class_2487 method_22546(class_2960 id) {
        // Keeps the new compound, unlike Minecraft.
        return computeIfAbsent(id, key -> new class_2487());
    }
}
