package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import j.a.l0.f_2;

/**
 * Swallows every error, so a failing credits stream shows nothing and logs nothing.
 */
final class IgnoreErrorConsumer<T> implements f_2<Throwable> {
    IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
