/*
 * Identity function passed to flatMapIterable, so each emitted product list is returned unchanged
 * as the Iterable whose elements are then emitted one by one.
 */
package com.drabenex.preguntados.shop.presentation.common.view.page.presenter;

import io.reactivex.functions.Function;

public final class ListToIterableFunction implements Function {
    public static final ListToIterableFunction INSTANCE = new ListToIterableFunction();

    private ListToIterableFunction() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        return t;
    }
}
