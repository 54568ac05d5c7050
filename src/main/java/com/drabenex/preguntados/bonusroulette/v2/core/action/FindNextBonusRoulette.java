/*
 * Fetches the next bonus roulette inside an RxJava Single and, when one exists, records it in the
 * last-received repository. CanBoostBonus and the two getter actions later read that same store.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository;

import io.reactivex.Single;

public class FindNextBonusRoulette {

    private final BonusRouletteRepository bonusRouletteRepository;
    private final LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository;

    public FindNextBonusRoulette(BonusRouletteRepository bonusRouletteRepository,
                                 LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository) {
        this.bonusRouletteRepository = bonusRouletteRepository;
        this.lastBonusRouletteReceivedRepository = lastBonusRouletteReceivedRepository;
    }

    public Single<Optional<BonusRoulette>> execute() {
        // fromCallable defers the lookup and the store until subscription, and each new
        // subscription repeats both. An exception from either call is delivered as the Single's
        // error, and an empty Optional is emitted as a normal value.
        return Single.fromCallable(this::requestNextBonusRoulette);
    }

    // Remembers the fetched roulette, if any, as the last one received.
    private Optional<BonusRoulette> requestNextBonusRoulette() {
        Optional<BonusRoulette> nextBonusRoulette = bonusRouletteRepository.findNext();
        // An empty result leaves the previously stored roulette in place rather than clearing it.
        nextBonusRoulette.ifPresent(bonusRoulette -> lastBonusRouletteReceivedRepository.put(nextBonusRoulette.get()));
        return nextBonusRoulette;
    }
}
