/*
 * Runs UpdateRankingEvents with lambdas as the fetch source and InMemorySupportedEventRepository
 * as the store.
 */
package com.drabenex.preguntados.ranking.core.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.infrastructure.repository.InMemorySupportedEventRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Updating the supported ranking events: the fetched list is stored only when the returned Completable runs, and a
 * failed fetch leaves the stored events as they were.
 */
public class UpdateRankingEventsTest {

    /**
     * Created anew for each test, so the first test starts from an empty store.
     */
    private final InMemorySupportedEventRepository repository = new InMemorySupportedEventRepository();

    @Test
    public void theFetchedEventsAreStoredWhenTheUpdateRuns() {
        List<RankingEvent> events = Arrays.asList(new RankingEvent() { }, new RankingEvent() { });
        UpdateRankingEvents update = new UpdateRankingEvents(() -> Single.just(events), repository);

        Completable completable = update.invoke();
        assertTrue(repository.findAll().isEmpty());

        completable.test().assertComplete();
        assertEquals(events, repository.findAll());
    }

    @Test
    public void aFailedFetchFailsTheUpdateAndKeepsTheStoredEvents() {
        List<RankingEvent> stored = Arrays.asList(new RankingEvent() { });
        // Events are stored first so that the failing update has something it could overwrite.
        repository.put(stored);
        UpdateRankingEvents update = new UpdateRankingEvents(() -> Single.error(new IOException("offline")), repository);

        // The fetch's own IOException is what the update fails with, unlike
        // UpdateRankingPointsEvents, which turns a failed fetch into a ConfigurationException.
        update.invoke().test().assertError(IOException.class);
        assertEquals(stored, repository.findAll());
    }
}
