/*
 * Converts one name-to-flag entry into a Toggle with the same name and flag.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import com.drabenex.preguntados.toggles.domain.model.Toggle;

import io.reactivex.functions.Function;

import java.util.Map.Entry;

import kotlin.jvm.internal.Intrinsics;

final class ToggleEntryMapper<T, R> implements Function {
    public static final ToggleEntryMapper INSTANCE = new ToggleEntryMapper();

    ToggleEntryMapper() {
    }

    public final Toggle apply(Entry<String, Boolean> entry) {
        Intrinsics.checkExpressionValueIsNotNull(entry, "it");
        // A null flag throws NullPointerException on unboxing, which ends the stream with an
        // error.
        return new Toggle(entry.getKey(), (entry.getValue()).booleanValue());
    }

    @Override
    public Object apply(Object value) {
        return apply((Entry) value);
    }
}
