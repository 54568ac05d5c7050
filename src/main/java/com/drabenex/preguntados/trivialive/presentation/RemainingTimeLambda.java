package com.drabenex.preguntados.trivialive.presentation;

import d.d.b.k;
import d.d.b.l;
import d.q;

/**
 * Feeds each question countdown tick into the countdown value.
 */
final class RemainingTimeLambda extends l implements d.d.a.b_2 {
    final TriviaLiveViewModel model;

    @Override
    public Object a(Object o) {
        onValue((Long) o);
        return q.a;
    }

    public final void onValue(Long value) {
        k.a(value, "it");
        model.postCountdown(value.longValue());
    }

    RemainingTimeLambda(TriviaLiveViewModel model) {
        super(1);
        this.model = model;
    }
}
