/*
 * The food service is tested against a real in-memory count and a settings repository backed by
 * this class's mutable field. Each test appends answers to that shared count and then asks the
 * service whether the current question gives food. Setting the field to null makes the service see
 * missing settings on its next lookup. The last test checks the count's per-feature log on its
 * own: adding, undoing and clearing entries.
 */
package com.drabenex.preguntados.pet.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.pet.core.domain.Feature;
import com.drabenex.preguntados.pet.core.domain.Settings;
import com.drabenex.preguntados.pet.core.repository.SettingsRepository;
import com.drabenex.preguntados.pet.infrastructure.service.InMemoryQuestionCountService;
import com.drabenex.preguntados.time.Time;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The pet's food rule: the question that gives food is the one whose count of answers is exactly one of the
 * feature's thresholds; the in-memory count keeps one log per feature.
 */
public class LastQuestionFoodServiceTest {

    /**
     * Only CLASSIC gets thresholds here, 2 and 4. SURVIVAL has no entry in the map, so a lookup
     * for it finds no list.
     */
    private Settings settings = new Settings(Time.now(), Time.now(),
            Collections.singletonMap(Feature.CLASSIC, Arrays.asList(2, 4)), null);

    /**
     * find and put read and write the settings field itself, so assigning the field in a test
     * changes what the service reads from then on.
     */
    private final SettingsRepository settingsRepository = new SettingsRepository() {
        @Override
        public Settings find() {
            return settings;
        }

        @Override
        public void put(Settings value) {
            settings = value;
        }
    };

    private final InMemoryQuestionCountService counts = new InMemoryQuestionCountService();
    /**
     * The service gets the same counts instance that the tests add answers to.
     */
    private final LastQuestionFoodService service = new LastQuestionFoodService(settingsRepository, counts);

    @Test
    public void onlyAnExactThresholdGivesFood() {
        // Trace: after one answer the count is 1, which is not 2 or 4, so there is no food. After
        // two answers the count is 2 and food is given, even though that answer was wrong. After
        // three answers the count is 3 and there is no food again.
        counts.addOne(Feature.CLASSIC, true);
        assertFalse(service.invoke(Feature.CLASSIC));
        counts.addOne(Feature.CLASSIC, false);
        assertTrue(service.invoke(Feature.CLASSIC));
        counts.addOne(Feature.CLASSIC, true);
        assertFalse(service.invoke(Feature.CLASSIC));
    }

    @Test
    public void aFeatureWithoutThresholdsOrWithoutSettingsNeverGivesFood() {
        // SURVIVAL reaches a count of 2 but has no thresholds, so no count can match.
        counts.addOne(Feature.SURVIVAL, true);
        counts.addOne(Feature.SURVIVAL, true);
        assertFalse(service.invoke(Feature.SURVIVAL));

        // With the settings gone, CLASSIC reaches 2, a value that matched a threshold above, and
        // still gets no food.
        settings = null;
        counts.addOne(Feature.CLASSIC, true);
        counts.addOne(Feature.CLASSIC, true);
        assertFalse(service.invoke(Feature.CLASSIC));
    }

    @Test
    public void countsAreKeptPerFeatureAndCanBeUndoneOrCleared() {
        counts.addOne(Feature.CLASSIC, true);
        counts.addOne(Feature.CLASSIC, false);
        counts.addOne(Feature.SURVIVAL, true);

        // Each feature keeps its own log. lastQuestionAnsweredOk reports the newest entry, so
        // CLASSIC's second, wrong answer decides its result.
        assertEquals(2, counts.lastQuestionsAnswered(Feature.CLASSIC));
        assertFalse(counts.lastQuestionAnsweredOk(Feature.CLASSIC));
        assertTrue(counts.lastQuestionAnsweredOk(Feature.SURVIVAL));

        // Removing the newest entry leaves one answer, and the earlier correct answer becomes the
        // last one.
        counts.removeLastOne(Feature.CLASSIC);
        assertEquals(1, counts.lastQuestionsAnswered(Feature.CLASSIC));
        assertTrue(counts.lastQuestionAnsweredOk(Feature.CLASSIC));

        // clear empties every feature's log. An empty log reports a count of 0 and not ok.
        counts.clear();
        assertEquals(0, counts.lastQuestionsAnswered(Feature.CLASSIC));
        assertFalse(counts.lastQuestionAnsweredOk(Feature.SURVIVAL));
    }
}
