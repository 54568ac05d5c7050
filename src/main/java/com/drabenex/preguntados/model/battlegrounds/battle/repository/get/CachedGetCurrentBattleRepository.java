/*
 * Serves the current battle from a static cache before falling back to
 * ApiGetCurrentBattleRepository. Because actualBattle is static, storeActualBattle and cleanCache
 * on any instance affect every instance.
 */
package com.drabenex.preguntados.model.battlegrounds.battle.repository.get;

import io.reactivex.Observable;

import com.drabenex.preguntados.model.battlegrounds.battle.Battle;

public class CachedGetCurrentBattleRepository implements GetCurrentBattleRepository {

    private final ApiGetCurrentBattleRepository apiGetCurrentBattleRepository;

    private static Battle actualBattle;

    public CachedGetCurrentBattleRepository(ApiGetCurrentBattleRepository apiGetCurrentBattleRepository) {
        this.apiGetCurrentBattleRepository = apiGetCurrentBattleRepository;
    }

    @Override
    public Observable<Battle> getActualBattle() {
        // On a miss, each emitted battle is cached as it passes, so later calls skip the server
        // until cleanCache runs; calls made before the first emission all reach the server.
        return actualBattle != null ? Observable.just(actualBattle) : apiGetCurrentBattleRepository.getActualBattle().doOnNext(battle -> actualBattle = battle);
    }

    public void cleanCache() {
        this.actualBattle = null;
    }

    public void storeActualBattle(Battle actualBattle) {
        this.actualBattle = actualBattle;
    }
}
