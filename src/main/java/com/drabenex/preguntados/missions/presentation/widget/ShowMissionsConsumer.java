package com.drabenex.preguntados.missions.presentation.widget;

import com.b.a.a.b_2;
import com.drabenex.preguntados.missions.MissionsListener;

/**
 * Stateless, so one shared INSTANCE serves every subscription. It tells the listener to show.
 */
final class ShowMissionsConsumer<T> implements b_2<MissionsListener> {
    public static final ShowMissionsConsumer INSTANCE = new ShowMissionsConsumer();

    ShowMissionsConsumer() {
    }

    @Override
    public final void a(MissionsListener missionsListener) {
        missionsListener.show();
    }
}
