package com.drabenex.preguntados.menu.presentation.viewmodel;

import k.a.l0.n_2;

import kotlin.jvm.functions.Function1;

final class MapperFunction<T, R>
implements n_2<T, R> {
    /**
     * Raw type: the cast in apply is unchecked, so a wrong type fails only where the value is
     * used.
     */
    final Function1 mapper;

    MapperFunction(Function1 function1) {
        this.mapper = function1;
    }

    @Override
    public final R apply(T t) {
        return (R)this.mapper.invoke(t);
    }
}
