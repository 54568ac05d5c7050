/*
 * A stateless consumer shared as a single INSTANCE that calls init on a present single-mode
 * presenter; GameModesView applies it each time it is attached.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.SingleModePresenter;

final class PresenterInitAction<T> implements Consumer<SingleModePresenter> {
    public static final PresenterInitAction INSTANCE = new PresenterInitAction();

    @Override
    public final void accept(SingleModePresenter it) {
        it.init();
    }

    PresenterInitAction() {
    }
}
