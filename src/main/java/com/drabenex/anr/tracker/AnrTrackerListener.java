package com.drabenex.anr.tracker;

import h.d.a.a;
import h.d.a.b;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.y;

/**
 * Watcher listener that forwards an error to the tracker only when notifyIfAnr's filter accepts
 * it.
 */
final class AnrTrackerListener implements b.f_2 {

    final l_2 tracker;

    AnrTrackerListener(l_2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void a(final a error) {
        AnrTracker.Companion.notifyIfAnr(error, new m.f0.c.a<y>() {
            @Override
            public final y invoke() {
                l_2 tracker = AnrTrackerListener.this.tracker;
                a it = error;
                m_2.b(it, "it");
                tracker.invoke(it);
                return y.a;
            }
        });
    }
}
