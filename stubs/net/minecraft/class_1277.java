package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft's simple inventory. */
public class class_1277 {
    public final List<class_1799> stacks;

    public class_1277(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    public void method_5448() {
        Collections.fill(stacks, class_1799.field_8037);
    }

    /**
     * Minecraft also caps the count and marks dirty.
     */
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }
}
