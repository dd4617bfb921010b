/*
 * Minecraft's compound keeps its keys in a hash map with no set order; this one keeps insertion
 * order, so iteration follows the SNBT.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Optional;

/** Stand-in for Minecraft's NBT compound, with typed getters that fall back. */
public class class_2487 extends LinkedHashMap<String, class_2520> implements class_2520 {
    @Override
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        forEach((key, tag) -> copy.put(key, tag.method_10553()));
        return copy;
    }

    public class_2520 method_10580(String key) {
        return get(key);
    }

    public void method_10566(String key, class_2520 tag) {
        put(key, tag);
    }

    public void method_10551(String key) {
        remove(key);
    }

    public class_2487 method_68568(String key) {
        return get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    // The compound under these keys, made where one is missing
    public class_2487 compoundAt(String... keys) {
        class_2487 compound = this;
        for (String key : keys) {
            class_2487 child = compound.method_68568(key);
            compound.put(key, child);
            compound = child;
        }
        return compound;
    }

    public Optional<class_2499> method_10554(String key) {
        return Optional.ofNullable(get(key) instanceof class_2499 list ? list : null);
    }

    public Optional<int[]> method_10561(String key) {
        return Optional.ofNullable(value(key) instanceof int[] ints ? ints : null);
    }

    public String method_68564(String key, String fallback) {
        return value(key) instanceof String string ? string : fallback;
    }

    public int method_68083(String key, int fallback) {
        return value(key) instanceof Number number ? number.intValue() : fallback;
    }

    public byte method_68562(String key, byte fallback) {
        return value(key) instanceof Number number ? number.byteValue() : fallback;
    }

    public double method_68563(String key, double fallback) {
        return value(key) instanceof Number number ? number.doubleValue() : fallback;
    }

    private Object value(String key) {
        return get(key) instanceof Value tag ? tag.value() : null;
    }
}
