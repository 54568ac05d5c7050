/*
 * Wraps an array and a default value as a one-argument function that maps a 1-based index to an
 * array element, returning the default for indexes beyond the array.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IndexedValueProvider extends Lambda implements Function1 {
    final Object defaultValue;
    final Object[] resources;

    // Indexes are 1-based; an index past the end falls back to the default value.
    public final Object valueAt(int index) {
        return index > this.resources.length ? this.defaultValue : this.resources[index - 1];
    }

    IndexedValueProvider(Object[] values, Object ifOutOfBounds) {
        // Declares an arity of one argument for the function.
        super(1);
        this.resources = values;
        this.defaultValue = ifOutOfBounds;
    }

    @Override
    public Object invoke(Object index) {
        // The index may arrive as any Number and is truncated by intValue. Only indexes past the
        // end get the default, so callers must pass 1 or more.
        return this.valueAt(((Number)index).intValue());
    }
}
