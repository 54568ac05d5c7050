/*
 * Looks up the booster offered for the current game and remembers it for a later claim. It reads
 * the game id and asks the booster service for that game's current booster. On success it stores
 * the result in the current-booster repository that ClaimBooster reads.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository;
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository;
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class FindAvailableBooster {
    private final BoosterService boosterService;
    private final GameIdRepository gameIdRepository;
    private final CurrentBoosterRepository currentBoosterService;

    public final Maybe<Booster> invoke() {
        return gameIdRepository.find()
                .flatMapMaybe(new Function<Long, Maybe<Booster>>() {

                    @Override
                    public final Maybe<Booster> apply(Long it) {
                        // An empty result completes the Maybe without a value, and in that case
                        // nothing is stored.
                        return boosterService.findCurrentBooster(it);
                    }
                })
                .doOnSuccess(new Consumer<Booster>() {
                    @Override
                    public final void accept(Booster it) {
                        // Storing happens as a side effect before the booster reaches the
                        // subscriber, so the cache is already filled when the caller reacts.
                        currentBoosterService.put(it);
                    }
                });
    }

    public FindAvailableBooster(BoosterService boosterService, GameIdRepository gameIdRepository, CurrentBoosterRepository currentBoosterService) {
        this.boosterService = boosterService;
        this.gameIdRepository = gameIdRepository;
        this.currentBoosterService = currentBoosterService;
    }
}
