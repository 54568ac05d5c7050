/*
 * Checks the topics v4 core on plain objects. GetQuestion reads an in-memory question repository,
 * and a translator turns a player attempts response into domain attempts. Repeated put calls
 * append, so the question tests cover both ordering and duplicates. The translator test covers
 * known currencies, an absent channel and an unknown currency.
 */
package com.drabenex.preguntados.singlemodetopics.v4;

import com.drabenex.preguntados.singlemodetopics.v4.core.actions.GetQuestion;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.InvalidCurrencyException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.NoQuestionRemainingException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryQuestionRepository;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.CategoryAttemptResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.PlayerAttemptsResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.PriceResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service.PlayerAttemptsTranslator;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class TopicsV4CoreTest {

    private static Question question(long id) {
        // Each call builds a fresh copy, so the assertions only pass if questions with the same id
        // compare equal by value.
        return new Question(id, "q" + id, Category.ARTS, Arrays.asList("a", "b", "c", "d"), 1, null);
    }

    @Test
    public void getQuestionServesStoredQuestionsInOrderThenFailsWithNoQuestionRemaining() {
        InMemoryQuestionRepository repository = new InMemoryQuestionRepository();
        GetQuestion getQuestion = new GetQuestion(repository);

        // Before anything is put, the first request already fails.
        getQuestion.build().test().assertError(NoQuestionRemainingException.class);

        repository.put(Arrays.asList(question(1), question(2)));
        getQuestion.build().test().assertValue(question(1));
        getQuestion.build().test().assertValue(question(2));
        getQuestion.build().test().assertError(NoQuestionRemainingException.class);
        // Counting from zero, 1 is the position of question 2, the last one served; the failed
        // request leaves the index there.
        assertEquals(Integer.valueOf(1), repository.findCurrentQuestionIndex());
    }

    @Test
    public void getQuestionServesARepeatedQuestionOnceMoreAndThenMovesOn() {
        InMemoryQuestionRepository repository = new InMemoryQuestionRepository();
        GetQuestion getQuestion = new GetQuestion(repository);
        repository.put(Arrays.asList(question(1), question(2)));
        // The second put appends after the first and keeps the duplicate question 2, so four
        // questions are served: 1, 2, 2, 3.
        repository.put(Arrays.asList(question(2), question(3)));

        getQuestion.build().test().assertValue(question(1));
        getQuestion.build().test().assertValue(question(2));
        getQuestion.build().test().assertValue(question(2));
        getQuestion.build().test().assertValue(question(3));
    }

    @Test
    public void attemptsTranslatorMapsPricesAndChannelsAndRejectsUnknownCurrencies() {
        // The fourth and fifth arguments come back as remaining attempts and renewal step, as the
        // assertions below show: science has 0 left and step 3, arts has 2 left and step 1.
        CategoryAttemptResponse science = new CategoryAttemptResponse("SCIENCE", new PriceResponse("CREDITS", 2),
                new PriceResponse("VIDEO_REWARD", 1), 0, 3, new CategoryAttemptResponse.ChannelResponse("ch-7"));
        CategoryAttemptResponse arts = new CategoryAttemptResponse("ARTS", new PriceResponse("COINS", 50),
                new PriceResponse("COINS", 80), 2, 1, null);
        PlayerAttempts attempts = new PlayerAttemptsTranslator()
                .toAttempts(new PlayerAttemptsResponse(Arrays.asList(science, arts), 5));

        assertEquals(5, attempts.getRenewalAttemptsAmount());
        CategoryAttempts first = attempts.getCategories().get(0);
        assertEquals(Category.SCIENCE, first.getCategory());
        assertEquals(Currency.CREDITS, first.getRenewalPrice().getRegularPrice().getCurrency());
        // The int amount 2 is read back as the long 2L.
        assertEquals(2L, first.getRenewalPrice().getRegularPrice().getAmount());
        assertEquals(Currency.VIDEO_REWARD, first.getRenewalPrice().getBackupPrice().getCurrency());
        assertEquals("ch-7", first.getChannel().getId());
        assertEquals(3, first.getRenewalStep());
        // A null channel response gives a null channel instead of an error.
        assertNull(attempts.getCategories().get(1).getChannel());
        assertEquals(2, attempts.getCategories().get(1).getRemainingAttempts());

        // The test expects GEMS to be rejected as a currency.
        CategoryAttemptResponse gems = new CategoryAttemptResponse("ARTS", new PriceResponse("GEMS", 1),
                new PriceResponse("COINS", 1), 0, 1, null);
        try {
            new PlayerAttemptsTranslator().toAttempts(new PlayerAttemptsResponse(Collections.singletonList(gems), 1));
            fail("an unknown currency must fail the translation");
        } catch (Throwable thrown) {
            assertEquals(InvalidCurrencyException.class, thrown.getClass());
        }
    }
}
