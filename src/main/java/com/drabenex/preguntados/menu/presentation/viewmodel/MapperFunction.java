/*
 * Wraps a Kotlin Function1 as an RxJava Function so Kotlin lambdas can drive map steps; apply
 * casts the result unchecked.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class MapperFunction<T, R>
implements Function<T, R> {
    final Function1 mapper;

    MapperFunction(Function1 function1) {
        this.mapper = function1;
    }

    @Override
    public final R apply(T t) {
        return (R)this.mapper.invoke(t);
    }
}
