/*
 * Serves the battleground map from memory after the first successful fetch. Otherwise it delegates
 * to the wrapped repository and stores whatever map that emits.
 */
package com.drabenex.preguntados.model.battlegrounds.battleground.repository;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;

import java.util.LinkedHashMap;

public class CachedBattlegroundsRepository implements BattlegroundsRepository {

    private final BattlegroundsRepository apiBattlegroundsRepository;
    /**
     * Static, so the cached map is shared by every instance until cleanCache() runs.
     */
    private static LinkedHashMap<Long, Battleground> cachedBattlegrounds = null;

    public CachedBattlegroundsRepository(BattlegroundsRepository repository) {
        this.apiBattlegroundsRepository = repository;
    }

    @Override
    public Observable<LinkedHashMap<Long, Battleground>> requestBattlegrounds() {
        // The cache is checked when this method is called, not when the result is subscribed to,
        // so a map stored later does not change an Observable already returned.
        return (cachedBattlegrounds != null) ?
                Observable.just(cachedBattlegrounds) :
                (apiBattlegroundsRepository.requestBattlegrounds()
                        .doOnNext(battlegrounds -> cachedBattlegrounds = battlegrounds));
    }

    /**
     * Forces the next request from any instance to go back to the wrapped repository.
     */
    public static void cleanCache() {
        cachedBattlegrounds = null;
    }

}
