/*
 * Builds the repository from a supplier that emits a fixed list and a user-events object whose
 * last played id is set by the test. It then checks that the lookup returns that id's list entry,
 * or an error without values when the list lacks it.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.util.preferences.LastBattlegroundPlayedNotFoundException;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

import org.junit.Test;

import java.util.Calendar;
import java.util.LinkedHashMap;

import io.reactivex.Observable;

/**
 * The last played battleground is looked up in the cached list; one that the list no longer holds
 * is reported as not found.
 */
public class CachedRequestActualBattlegroundRepositoryTest {

    private static CachedRequestActualBattlegroundRepository repositoryWithLastPlayed(long lastPlayed, LinkedHashMap<Long, Battleground> list) {
        // Only the getter is overridden, so the last played id is exactly the value passed in.
        BattlegroundUserEvents events = new BattlegroundUserEvents(null, 42L) {
            @Override
            public long getLastBattlegroundPlayed() {
                return lastPlayed;
            }
        };
        return new CachedRequestActualBattlegroundRepository(() -> Observable.just(list), events);
    }

    @Test
    public void aLastPlayedBattlegroundMissingFromTheListIsReportedAsNotFound() {
        LinkedHashMap<Long, Battleground> list = new LinkedHashMap<>();
        Battleground tower = new TournamentBattleground(6L, 3, 100, "tower", "TOWER", Calendar.getInstance(), true);
        list.put(6L, tower);

        // Id 6 is in the list: the lookup emits that very entry and completes.
        repositoryWithLastPlayed(6L, list).requestActualBattleground().test().assertResult(tower);
        // Id 9 is absent, which gives the not-found error.
        repositoryWithLastPlayed(9L, list).requestActualBattleground().test()
                .assertNoValues().assertError(LastBattlegroundPlayedNotFoundException.class);
    }
}
