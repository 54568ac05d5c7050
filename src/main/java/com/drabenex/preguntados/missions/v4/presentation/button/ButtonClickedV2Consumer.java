/*
 * Stateless consumer that forwards the second click variant to the missions button presenter it
 * receives.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.annimon.stream.function.Consumer;

final class ButtonClickedV2Consumer<T> implements Consumer<MissionsButtonContract.Presenter> {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ButtonClickedV2Consumer INSTANCE = new ButtonClickedV2Consumer();
    @Override
    public final void accept(MissionsButtonContract.Presenter it) {
        it.onButtonClickedV2();
    }
}
