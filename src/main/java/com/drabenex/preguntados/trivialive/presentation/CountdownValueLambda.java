package com.drabenex.preguntados.trivialive.presentation;

import d.d.b.l;
import d.q;

/**
 * Writes each countdown tick into remainingSeconds, after the starting value set on subscribe.
 */
final class CountdownValueLambda extends l implements d.d.a.b_2 {
    final TriviaLiveViewModel model;

    @Override
    public Object a(Object o) {
        setValue((Long) o);
        return q.a;
    }

    public final void setValue(Long value) {
        model.remainingSeconds.a(value);
    }

    CountdownValueLambda(TriviaLiveViewModel model) {
        super(1);
        this.model = model;
    }
}
