package com.mojang.serialization;

import java.util.Optional;

/** Stand-in for DataFixerUpper's result: a value, or none on error. */
public record DataResult<R>(Optional<R> result) {
}
