/*
 * Stateless consumer that forwards a button click to the missions button presenter it receives.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.annimon.stream.function.Consumer;

final class ButtonClickedConsumer<T> implements Consumer<MissionsButtonContract.Presenter> {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ButtonClickedConsumer INSTANCE = new ButtonClickedConsumer();
    @Override
    public final void accept(MissionsButtonContract.Presenter it) {
        it.onButtonClicked();
    }
}
