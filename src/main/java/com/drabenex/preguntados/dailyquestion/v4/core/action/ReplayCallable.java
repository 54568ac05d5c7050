/*
 * Deferred body of ReplayDailyQuestion.invoke; it runs once per subscription, so the balance check
 * uses the balance at the moment of subscribing.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;

import java.util.concurrent.Callable;

import io.reactivex.Single;
final class ReplayCallable implements Callable {

    final ReplayDailyQuestion replayDailyQuestion;

    final ReplayPrice replayPrice;

    ReplayCallable(ReplayDailyQuestion replayDailyQuestion, ReplayPrice replayPrice) {
        this.replayDailyQuestion = replayDailyQuestion;
        this.replayPrice = replayPrice;
    }

    // Checks the balance first, then charges the price once the replayed question arrives
    @Override
    public final Single call() {
        // Inside Single.defer, an exception thrown here becomes an error of the returned Single
        // instead of escaping invoke, and no replay is requested.
        this.replayDailyQuestion.checkEnoughCredits(this.replayPrice);
        return this.replayDailyQuestion.service.replay().doOnSuccess(new ReplayResultConsumer(this));
    }
}
