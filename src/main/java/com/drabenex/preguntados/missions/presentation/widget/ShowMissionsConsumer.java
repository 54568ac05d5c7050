/*
 * Stateless counterpart of HideMissionsConsumer that calls show() on the MissionsListener it
 * receives. MissionsButton.subscribe passes the shared INSTANCE to Optional.ifPresent.
 */
package com.drabenex.preguntados.missions.presentation.widget;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.missions.MissionsListener;

final class ShowMissionsConsumer<T> implements Consumer<MissionsListener> {
    public static final ShowMissionsConsumer INSTANCE = new ShowMissionsConsumer();

    ShowMissionsConsumer() {
    }

    @Override
    public final void accept(MissionsListener missionsListener) {
        missionsListener.show();
    }
}
