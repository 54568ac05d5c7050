/*
 * A stateless consumer shared as a single INSTANCE that calls clean on a present single-mode
 * presenter; GameModesView applies it for a RESUMED event.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.singlemode.SingleModePresenter;

final class PresenterCleanAction<T> implements Consumer<SingleModePresenter> {
    public static final PresenterCleanAction INSTANCE = new PresenterCleanAction();

    @Override
    public final void accept(SingleModePresenter it) {
        it.clean();
    }

    PresenterCleanAction() {
    }
}
