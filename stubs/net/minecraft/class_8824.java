package net.minecraft;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/** Stand-in for Minecraft's text codec: a string, or a compound's "text". */
public final class class_8824 implements Codec<class_2561> {
    public static final class_8824 field_46597 = new class_8824();

    @Override
    public <T> DataResult<class_2561> parse(DynamicOps<T> ops, T input) {
        // Lists, translations and styles, which Minecraft reads, give no result here.
        Optional<String> text = ops.getStringValue(input).result()
            .or(() -> ops.get(input, "text").result().flatMap(tag -> ops.getStringValue(tag).result()));
        return new DataResult<>(text.map(class_2561::method_43470));
    }
}
