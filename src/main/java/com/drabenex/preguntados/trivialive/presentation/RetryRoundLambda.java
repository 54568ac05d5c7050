package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.configuration.GameConfiguration;

import d.d.b.l;
import d.q;

/**
 * Runs when the countdown to the pre-show date ends, then joins and starts the round with the
 * stored configuration.
 */
final class RetryRoundLambda extends l implements d.d.a.a_2 {
    final TriviaLiveViewModel model;
    final GameConfiguration join;

    @Override
    public Object t_() {
        retry();
        return q.a;
    }

    public final void retry() {
        model.startRound(join);
    }

    RetryRoundLambda(TriviaLiveViewModel model, GameConfiguration join) {
        super(0);
        this.model = model;
        this.join = join;
    }
}
