/*
 * A stateless shared consumer that calls the presenter's onButtonClickedV2. It lets an Optional
 * presenter be notified through ifPresent, doing nothing when empty.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.annimon.stream.function.Consumer;

final class ButtonClickV2Consumer<T> implements Consumer<MissionsButtonContract.Presenter> {
    public static final ButtonClickV2Consumer INSTANCE = new ButtonClickV2Consumer();

    ButtonClickV2Consumer() {
    }

    @Override
    public final void accept(MissionsButtonContract.Presenter presenter) {
        presenter.onButtonClickedV2();
    }
}
