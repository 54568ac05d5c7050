/*
 * Discards every Throwable it receives, so a failed mini-shop load shows nothing and reports
 * nothing.
 */
package com.drabenex.preguntados.trivialive;

import io.reactivex.functions.Consumer;

final class MiniShopErrorIgnorer<T> implements Consumer<Throwable> {
    public static final MiniShopErrorIgnorer INSTANCE = new MiniShopErrorIgnorer();

    MiniShopErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
