/*
 * Turns a map of name to Boolean into an Observable that emits each entry in the map's iteration
 * order, as a stateless shared RxJava Function.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class MapEntriesMapper<T, R> implements Function {
    public static final MapEntriesMapper INSTANCE = new MapEntriesMapper();

    MapEntriesMapper() {
    }

    public final Observable<Map.Entry<String, Boolean>> apply(Map<String, Boolean> map) {
        Intrinsics.checkExpressionValueIsNotNull(map, "it");
        // An empty map gives an Observable that completes without emitting.
        return Observable.fromIterable(map.entrySet());
    }

    @Override
    public Object apply(Object map) {
        return apply((Map) map);
    }
}
