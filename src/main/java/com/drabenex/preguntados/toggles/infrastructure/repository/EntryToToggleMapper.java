/*
 * Converts one map entry of name to Boolean into a Toggle, as a stateless shared RxJava Function;
 * the Object overload casts and forwards to the typed one.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import com.drabenex.preguntados.toggles.domain.model.Toggle;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class EntryToToggleMapper<T, R> implements Function {
    public static final EntryToToggleMapper INSTANCE = new EntryToToggleMapper();

    EntryToToggleMapper() {
    }

    public final Toggle apply(Map.Entry<String, Boolean> entry) {
        Intrinsics.checkExpressionValueIsNotNull(entry, "it");
        // A null Boolean value would throw here on unboxing.
        return new Toggle(entry.getKey(), entry.getValue().booleanValue());
    }

    @Override
    public Object apply(Object entry) {
        return apply((Map.Entry) entry);
    }
}
