/*
 * A stateless shared consumer that calls the presenter's onViewAvailable. It lets an Optional
 * presenter be notified through ifPresent, doing nothing when empty.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.annimon.stream.function.Consumer;

final class ViewAvailableConsumer<T> implements Consumer<MissionsButtonContract.Presenter> {
    public static final ViewAvailableConsumer INSTANCE = new ViewAvailableConsumer();

    ViewAvailableConsumer() {
    }

    @Override
    public final void accept(MissionsButtonContract.Presenter presenter) {
        presenter.onViewAvailable();
    }
}
