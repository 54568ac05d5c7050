/*
 * Stateless consumer that calls hide() on the MissionsListener it receives. Passing the shared
 * INSTANCE to Optional.ifPresent makes hiding happen only when a listener exists.
 */
package com.drabenex.preguntados.missions.presentation.widget;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.missions.MissionsListener;

final class HideMissionsConsumer<T> implements Consumer<MissionsListener> {
    public static final HideMissionsConsumer INSTANCE = new HideMissionsConsumer();

    HideMissionsConsumer() {
    }

    @Override
    public final void accept(MissionsListener missionsListener) {
        missionsListener.hide();
    }
}
