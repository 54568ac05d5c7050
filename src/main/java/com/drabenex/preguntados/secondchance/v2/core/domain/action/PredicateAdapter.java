package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function reference that answers a Boolean be used where RxJava expects a Predicate.
final class PredicateAdapter implements Predicate {
    private final Function1 function;

    PredicateAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        return (Boolean) this.function.invoke(obj);
    }
}
