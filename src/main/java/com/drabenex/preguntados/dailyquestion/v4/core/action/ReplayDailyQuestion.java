/*
 * Replays the daily question at a given price. invoke defers to ReplayCallable, which compares the
 * EconomyService balance with the price and asks DailyQuestionService for a new question. On
 * success, ReplayResultConsumer charges the price and records a FREE play. The three fields are
 * package-visible because those helpers read them, and each subscription runs the whole sequence
 * again.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPlayRepository;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.EconomyService;

import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;
public final class ReplayDailyQuestion {

    public static final Companion Companion = new Companion(null);
    private static final String REFERRAL = "daily_question";

    final DailyQuestionService service;

    final EconomyService economyService;

    final DailyQuestionPlayRepository playRepository;

    public ReplayDailyQuestion(DailyQuestionService service, EconomyService economyService, DailyQuestionPlayRepository playRepository) {
        this.service = service;
        this.economyService = economyService;
        this.playRepository = playRepository;
    }

    /**
     * Picks the currency whose balance is checked by reading the WhenMappings table; a type mapped
     * to 0 throws NoWhenBranchMatchedException.
     */
    private final Currency toCurrency(ReplayPrice.Type type) {
        int mapping = ReplayDailyQuestion$WhenMappings.$EnumSwitchMapping$0[type.ordinal()];
        if (mapping == 1) {
            return Currency.CREDITS;
        }
        if (mapping == 2) {
            return Currency.CREDITS;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    private final long findBalance(ReplayPrice replayPrice) {
        return this.economyService.find(toCurrency(replayPrice.getType())).getAmount();
    }

    final void checkEnoughCredits(ReplayPrice replayPrice) {
        // A balance equal to the price passes: with balance 50 and price 50 the test is 50 < 50,
        // which is false, so the replay goes ahead, while a balance of 49 throws.
        if (findBalance(replayPrice) < replayPrice.getAmount()) {
            throw new NoEnoughCreditsToReplay();
        }
    }

    public final Single<Question> invoke(ReplayPrice replayPrice) {
        // Deferring keeps the check lazy: invoke itself never throws, and each subscription sees
        // the balance as it stands at that moment.
        return Single.defer(new ReplayCallable(this, replayPrice));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
