package com.drabenex.preguntados.ranking.v2.presentation.league;

import java.util.concurrent.TimeUnit;

import k.a.b;
import k.a.l0.a;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.y;

/**
 * Scrolls the activity's leagues list to each position the view model emits.
 */
final class ScrollPositionObserver extends n_2 implements l_2 {
    final LeaguesActivity activity;

    ScrollPositionObserver(LeaguesActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onScrollPositionChanged(final Integer scrollPosition) {
        // The 150 ms here matches DELAY_FOR_SCROLL_IN_MILLIS in LeaguesActivity, so change both
        // together. scrollToPosition posts to the recycler, so the scroll runs on the UI thread.
        b.i()
                .n(150L, TimeUnit.MILLISECONDS)
                .r(new a() {
                    public final void run() {
                        m_2.b(scrollPosition, "it");
                        activity.scrollToPosition(scrollPosition);
                    }
                })
                .M();
    }

    public Object invoke(Object obj) {
        onScrollPositionChanged((Integer) obj);
        return y.a;
    }
}
