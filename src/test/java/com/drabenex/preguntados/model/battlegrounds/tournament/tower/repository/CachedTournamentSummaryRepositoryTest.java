/*
 * Checks that CachedTournamentSummaryRepository does not hand one battleground's cached summary to
 * a different battleground. The repository's source is a lambda that answers from a map keyed by
 * battleground id. The test reads the summary for id 7, then for id 8. It expects the server's
 * object for 8 back, and expects battleground 8's in-progress flag to follow its own LOST status.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The cached tower summary belongs to the battleground it was fetched for.
 */
public class CachedTournamentSummaryRepositoryTest {

    /**
     * Runs after every test and calls cleanCache through a fresh instance with a null source, so
     * whatever a test cached does not carry into the next one.
     */
    @After
    public void cleanCache() {
        new CachedTournamentSummaryRepository(null).cleanCache();
    }

    private static TournamentBattleground battleground(long id) {
        return new TournamentBattleground(id, 3, 100, "tower", "TOWER", Calendar.getInstance(), true);
    }

    @Test
    public void anotherBattlegroundGetsItsOwnSummaryAndInProgressFlag() {
        Map<Long, TournamentSummary> server = new HashMap<>();
        server.put(7L, new TournamentSummary(TournamentSummary.Status.IN_PROGRESS, 1, 3, 50, new HashMap<>()));
        server.put(8L, new TournamentSummary(TournamentSummary.Status.LOST, 2, 3, 50, new HashMap<>()));
        CachedTournamentSummaryRepository repository =
                new CachedTournamentSummaryRepository(battleground -> Observable.just(server.get(battleground.getId())));
        TournamentBattleground second = battleground(8L);

        // This read only fills the cache for battleground 7, whose status is IN_PROGRESS; its
        // result is discarded.
        repository.getTournamentSummary(battleground(7L)).blockingFirst();

        assertSame(server.get(8L), repository.getTournamentSummary(second).blockingFirst());
        // The flag must come from the summary fetched for 8 (LOST, so false), not from the
        // IN_PROGRESS summary cached for 7.
        assertFalse(second.isInProgress());
    }
}
