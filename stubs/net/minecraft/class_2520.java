package net.minecraft;

/** Stand-in for Minecraft's NBT tag: a compound, a list, or a Value (a string, number or int array). */
public interface class_2520 {
    class_2520 method_10553();

    record Value(Object value) implements class_2520 {
        @Override
        public class_2520 method_10553() {
            return value instanceof int[] ints ? new Value(ints.clone()) : this;
        }
    }
}
