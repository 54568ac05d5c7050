/*
 * Keeps only the toggle entry whose name equals the requested one, compared case-sensitively with
 * equals; a null key matches only a null name.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import io.reactivex.functions.Predicate;

import java.util.Map.Entry;

import kotlin.jvm.internal.Intrinsics;

final class ToggleNameFilter<T> implements Predicate<Entry<String, Boolean>> {
    final String toggleName;

    ToggleNameFilter(String toggleName) {
        this.toggleName = toggleName;
    }

    public final boolean test(Entry<String, Boolean> entry) {
        Intrinsics.checkExpressionValueIsNotNull(entry, "it");
        return Intrinsics.areEqual((Object) entry.getKey(), (Object) this.toggleName);
    }
}
