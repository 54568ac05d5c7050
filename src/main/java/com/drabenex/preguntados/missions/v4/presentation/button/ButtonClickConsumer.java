package com.drabenex.preguntados.missions.v4.presentation.button;

import e.c.a.l.d_2;

/**
 * Holds no state, so the single INSTANCE is shared by every button.
 */
final class ButtonClickConsumer<T> implements d_2<MissionsButtonContract.Presenter> {
    public static final ButtonClickConsumer INSTANCE = new ButtonClickConsumer();

    ButtonClickConsumer() {
    }

    @Override
    public final void accept(MissionsButtonContract.Presenter presenter) {
        presenter.onButtonClicked();
    }
}
