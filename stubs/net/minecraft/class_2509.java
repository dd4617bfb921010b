package net.minecraft;

import java.util.Optional;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/** Stand-in for Minecraft's NBT ops. */
public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        // Minecraft returns an error with a message; here just empty.
        return new DataResult<>(Optional.ofNullable(input instanceof class_2520.Value tag && tag.value() instanceof String string ? string : null));
    }

    @Override
    public DataResult<class_2520> get(class_2520 input, String key) {
        return new DataResult<>(Optional.ofNullable(input instanceof class_2487 compound ? compound.get(key) : null));
    }
}
