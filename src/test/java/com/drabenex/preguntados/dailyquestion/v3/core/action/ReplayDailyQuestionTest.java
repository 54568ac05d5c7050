/*
 * Tests that ReplayDailyQuestion reads the credit balance from EconomyV2Service, compares it with
 * the ReplayPrice, and only then fetches the replay question and spends the price. The fake
 * service implements only replay(), and every other method throws, so any call to them fails the
 * test. The fake economy reports a fixed balance for any currency and records each consume call
 * with its amount and source.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question$Answer;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question$Category;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ReplayDailyQuestionTest {

    /**
     * A four-answer ART question with 20 seconds to answer. The replay test checks the same
     * instance comes back, not only an equal one.
     */
    private final Question question = new Question(1L, "?", Question$Category.ART,
            Arrays.asList(new Question$Answer(1L, "a"), new Question$Answer(2L, "b"), new Question$Answer(3L, "c"), new Question$Answer(4L, "d")), 20);
    /**
     * Records "amount source" for each consume call, so the tests can tell whether the price was
     * spent.
     */
    private final List<String> consumed = new ArrayList<>();
    /**
     * A replay price of 10, made by invoking the CREDITS price type with that amount.
     */
    private final ReplayPrice price = ReplayPrice.Type.CREDITS.invoke(10);

    /**
     * The credits argument becomes the amount that find reports for whatever currency is asked.
     */
    private ReplayDailyQuestion replayWithCredits(long credits) {
        DailyQuestionService service = new DailyQuestionService() {
            public Single<CollectRewardResult> collect() { throw new UnsupportedOperationException(); }
            public Single<Question> play() { throw new UnsupportedOperationException(); }
            public Single<Question> replay() { return Single.just(question); }
            public Single<AnswerResult> answer(long questionId, long answerId) { throw new UnsupportedOperationException(); }
            public Single<AnswerResult> timeOut(long questionId) { throw new UnsupportedOperationException(); }
        };
        EconomyV2Service economy = new EconomyV2Service() {
            public void consume(ReplayPrice replayPrice, String source) { consumed.add(replayPrice.getAmount() + " " + source); }
            public Economy.CurrencyData find(Currency currency) { return new Economy.CurrencyData(currency.name(), credits); }
            public void credit(Reward reward, String source) { }
            public Observable<EconomyEvent> observeCreditsChanges() { return Observable.never(); }
        };
        return new ReplayDailyQuestion(service, economy);
    }

    @Test
    public void aBalanceThatCoversThePriceReplaysAndSpendsIt() {
        // A balance of exactly 10 against a price of 10 is enough: the service's question is
        // returned and 10 is spent with the daily_question source.
        assertSame(question, replayWithCredits(10).invoke(price).blockingGet());
        assertEquals(Collections.singletonList("10 daily_question"), consumed);
    }

    @Test
    public void aBalanceBelowThePriceFailsAndSpendsNothing() {
        // A balance of 9 is below 10, so the action fails with NoEnoughCreditsToReplay and consume
        // is never called.
        replayWithCredits(9).invoke(price).test().assertError(NoEnoughCreditsToReplay.class);
        assertEquals(Collections.emptyList(), consumed);
    }
}
