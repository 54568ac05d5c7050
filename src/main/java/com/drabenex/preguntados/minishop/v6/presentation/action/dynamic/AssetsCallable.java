/*
 * Callable returning the asset list it was built with, so Single.fromCallable hands the list out
 * only when subscribed.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic;

import java.util.List;
import java.util.concurrent.Callable;

final class AssetsCallable implements Callable {
    final List assets;

    AssetsCallable(List list) {
        this.assets = list;
    }

    @Override
    public final List call() {
        return this.assets;
    }
}
