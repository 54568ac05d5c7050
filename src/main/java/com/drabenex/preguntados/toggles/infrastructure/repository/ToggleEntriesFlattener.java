/*
 * Turns one toggle map emitted by the client into a stream of its name-to-flag entries, so later
 * operators see each toggle on its own.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Map;
import java.util.Map.Entry;

import kotlin.jvm.internal.Intrinsics;

final class ToggleEntriesFlattener<T, R> implements Function {
    public static final ToggleEntriesFlattener INSTANCE = new ToggleEntriesFlattener();

    ToggleEntriesFlattener() {
    }

    public final Observable<Entry<String, Boolean>> apply(Map<String, Boolean> map) {
        Intrinsics.checkExpressionValueIsNotNull(map, "it");
        return Observable.fromIterable(map.entrySet());
    }

    /**
     * This is the untyped bridge RxJava calls. Input that is not a Map fails with
     * ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return apply((Map) value);
    }
}
