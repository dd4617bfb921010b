package com.mojang.serialization;

/** Stand-in for DataFixerUpper's view of a data format. */
public interface DynamicOps<T> {
    DataResult<String> getStringValue(T input);

    DataResult<T> get(T input, String key);
}
