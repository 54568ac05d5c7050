/*
 * Holds a helper that attaches a side effect to a Maybe of Boolean without changing what it emits.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishGameKt {

    // Runs the action for every true value; values pass through unchanged.
    static final Maybe<Boolean> doIfTrue(Maybe<Boolean> source, final Function0<Unit> action) {
        Maybe<Boolean> r = source.map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean it) {
                // The action runs inside map, so it fires only once the Maybe is subscribed and
                // emits true; an empty Maybe or a false value skips it.
                if (it) {
                    action.invoke();
                }
                return it;
            }
        });
        return r;
    }
}
