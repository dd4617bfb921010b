package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft's NBT list. */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_68582(int index) {
        return get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public class_2520 method_10553() {
        class_2499 copy = new class_2499();
        forEach(tag -> copy.add(tag.method_10553()));
        return copy;
    }
}
