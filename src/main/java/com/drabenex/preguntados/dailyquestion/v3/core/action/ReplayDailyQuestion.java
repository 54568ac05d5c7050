/*
 * Replays the daily question for a price. It checks that the player holds enough of the matching
 * currency, asks the service for a replay, and charges the price only after the replay succeeds. A
 * shortfall and any other failure arrive as errors of the returned Single.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;

import kotlin.NoWhenBranchMatchedException;

import java.util.concurrent.Callable;

public final class ReplayDailyQuestion {

    final DailyQuestionService service;
    final EconomyV2Service economyService;
    public static final ReplayDailyQuestion$Companion Companion = new ReplayDailyQuestion$Companion(null);


    public ReplayDailyQuestion(DailyQuestionService service, EconomyV2Service economyService) {
        this.service = service;
        this.economyService = economyService;
    }

    public final Single<Question> invoke(ReplayPrice replayPrice) {
        // defer repeats the balance check on every subscription and turns an exception thrown
        // there into an error of the Single, instead of a throw from invoke.
        return Single.defer(new Callable<Single<Question>>() {
            @Override
            public Single<Question> call() {
                validateCreditsAmount(replayPrice);
                return service.replay()
                        .doOnSuccess(new Consumer<Question>() {
                            @Override
                            public void accept(Question it) {
                                // The charge happens only on success, so a failed replay costs
                                // nothing.
                                economyService.consume(replayPrice, "daily_question");
                            }
                        });
            }
        });
    }

    private void validateCreditsAmount(ReplayPrice replayPrice) {
        long creditsAmount = this.findCreditsAmount(replayPrice);
        // Equal amounts pass: with 10 credits a price of 10 is allowed, while 9 credits fail with
        // NoEnoughCreditsToReplay.
        if (creditsAmount < replayPrice.getAmount()) {
            throw sneakyThrow(new NoEnoughCreditsToReplay());
        }
    }

    private long findCreditsAmount(ReplayPrice replayPrice) {
        Currency currency = this.toCurrency(replayPrice.getType());
        return this.economyService.find(currency).getAmount();
    }

    private Currency toCurrency(ReplayPrice.Type type) {
        // Only CREDITS maps to a currency; any other price type throws, and defer reports that as
        // an error.
        switch (type) {
            case CREDITS:
                return Currency.CREDITS;
            default:
                throw (new NoWhenBranchMatchedException());
        }
    }

    // Throws the given exception without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the exception propagates
        // unchanged; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
