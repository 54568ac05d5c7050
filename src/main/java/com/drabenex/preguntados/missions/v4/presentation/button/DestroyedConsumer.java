package com.drabenex.preguntados.missions.v4.presentation.button;

import e.c.a.l.d_2;

/**
 * Holds no state, so every button shares the one INSTANCE.
 */
final class DestroyedConsumer<T> implements d_2<MissionsButtonContract.Presenter> {
    public static final DestroyedConsumer INSTANCE = new DestroyedConsumer();

    DestroyedConsumer() {
    }

    @Override
    public final void accept(MissionsButtonContract.Presenter presenter) {
        presenter.onViewDestroyed();
    }
}
