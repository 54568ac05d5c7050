/*
 * Stateless consumer that tells the missions button presenter it receives that its view was
 * destroyed.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.annimon.stream.function.Consumer;

final class ViewDestroyedConsumer<T> implements Consumer<MissionsButtonContract.Presenter> {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ViewDestroyedConsumer INSTANCE = new ViewDestroyedConsumer();
    @Override
    public final void accept(MissionsButtonContract.Presenter it) {
        it.onViewDestroyed();
    }
}
