/*
 * Completion callback for the pre-show countdown that runs while the teaser is shown: when it
 * finishes, it calls startRound with the stored configuration, which joins the game and starts the
 * countdown to the start date.
 */
package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.configuration.GameConfiguration;


final class RetryRoundLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TriviaLiveViewModel model;
    final GameConfiguration join;

    @Override
    public Object invoke() {
        retry();
        return kotlin.Unit.INSTANCE;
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
