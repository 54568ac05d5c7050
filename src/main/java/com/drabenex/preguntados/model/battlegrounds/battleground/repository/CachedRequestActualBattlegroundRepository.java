/*
 * Resolves the current battleground by looking up the user's stored last played id in the map from
 * the wrapped repository. The exception thrown inside map reaches subscribers as an onError, not
 * as a thrown call.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.battlegrounds.util.preferences.BattlegroundUserEvents;
import com.drabenex.preguntados.battlegrounds.util.preferences.LastBattlegroundPlayedNotFoundException;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;

import java.util.LinkedHashMap;

/**
 * Picks the last played battleground out of the cached list. A user who never played, or whose
 * last played battleground is not in the list, gets LastBattlegroundPlayedNotFoundException.
 */
public class CachedRequestActualBattlegroundRepository implements RequestActualBattlegroundRepository {

    private final BattlegroundsRepository cachedBattlegroundRepository;

    private final BattlegroundUserEvents battlegroundUserEvents;

    public CachedRequestActualBattlegroundRepository(BattlegroundsRepository cachedBattlegroundRepository, BattlegroundUserEvents battlegroundUserEvents) {
        this.cachedBattlegroundRepository = cachedBattlegroundRepository;
        this.battlegroundUserEvents = battlegroundUserEvents;
    }

    @Override
    public Observable<Battleground> requestActualBattleground() {
        return cachedBattlegroundRepository.requestBattlegrounds()
                .map((LinkedHashMap<Long, Battleground> battlegroundsAvailables) -> {
                    // The stored id is read again for each emitted map, so a newer play recorded
                    // before emission is the one looked up.
                    Battleground battleground = battlegroundsAvailables.get(battlegroundUserEvents.getLastBattlegroundPlayed());
                    if (battleground == null) throw new LastBattlegroundPlayedNotFoundException();
                    return battleground;
                });
    }
}
