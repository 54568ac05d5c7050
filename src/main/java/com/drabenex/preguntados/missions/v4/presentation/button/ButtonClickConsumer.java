/*
 * A stateless shared consumer that calls the presenter's onButtonClicked. It lets an Optional
 * presenter be notified through ifPresent, doing nothing when empty.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.annimon.stream.function.Consumer;

final class ButtonClickConsumer<T> implements Consumer<MissionsButtonContract.Presenter> {
    public static final ButtonClickConsumer INSTANCE = new ButtonClickConsumer();

    ButtonClickConsumer() {
    }

    @Override
    public final void accept(MissionsButtonContract.Presenter presenter) {
        presenter.onButtonClicked();
    }
}
