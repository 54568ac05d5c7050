package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a 1-based reward size to its resource, falling back to the default past the end. */
final class IndexedResourceMapper extends Lambda implements Function1 {
    final Object[] resources;
    final Object defaultValue;

    IndexedResourceMapper(Object[] resources, Object defaultValue) {
        super(1);
        this.resources = resources;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object invoke(Object index) {
        // The argument must be a Number, otherwise ClassCastException is thrown.
        return valueAt(((Number) index).intValue());
    }

    /**
     * Index must be at least 1, because 0 or below reads before the array and throws
     * ArrayIndexOutOfBoundsException. With 3 resources, index 3 returns resources[2] and index 4
     * returns the default.
     */
    public final Object valueAt(int index) {
        if (index > this.resources.length) {
            return this.defaultValue;
        }
        return this.resources[index - 1];
    }
}
