package com.drabenex.preguntados.missions.presentation.widget;

import com.b.a.a.b_2;
import com.drabenex.preguntados.missions.MissionsListener;

/**
 * Stateless, so one shared INSTANCE serves every click. It tells the listener to hide.
 */
final class HideMissionsConsumer<T> implements b_2<MissionsListener> {
    public static final HideMissionsConsumer INSTANCE = new HideMissionsConsumer();

    HideMissionsConsumer() {
    }

    @Override
    public final void a(MissionsListener missionsListener) {
        missionsListener.hide();
    }
}
