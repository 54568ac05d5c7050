/*
 * A stateless consumer shared as a single INSTANCE that calls pause on a present single-mode
 * presenter; GameModesView applies it after the click sound plays.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.SingleModePresenter;

final class PresenterPauseAction<T> implements Consumer<SingleModePresenter> {
    public static final PresenterPauseAction INSTANCE = new PresenterPauseAction();

    @Override
    public final void accept(SingleModePresenter it) {
        it.pause();
    }

    PresenterPauseAction() {
    }
}
