/*
 * Fetches a boosted game bonus for the active player and match. It reads the current user id and
 * game id, then passes both to the bonus repository's boost call. The Single that the repository
 * returns is handed back unchanged.
 */
package com.drabenex.preguntados.bonusroulette.common.core.action;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentGameRepository;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository;
import com.drabenex.preguntados.bonusroulette.common.core.repository.GameBonusRepository;

import io.reactivex.Single;

/**
 * Use case that pairs the current user and game ids with the repository's boost operation.
 */
public class BoostGameBonus {
    private final CurrentUserRepository currentUserRepository;
    private final CurrentGameRepository currentGameRepository;
    private final GameBonusRepository gameBonusRepository;

    public BoostGameBonus(CurrentUserRepository currentUserRepository, CurrentGameRepository currentGameRepository, GameBonusRepository gameBonusRepository) {
        this.currentUserRepository = currentUserRepository;
        this.currentGameRepository = currentGameRepository;
        this.gameBonusRepository = gameBonusRepository;
    }

    /**
     * Both ids are read right away, when build is called, and not when the returned Single is
     * subscribed. An id change between the two moments is therefore not seen.
     */
    public Single<GameBonus> build() {
        return gameBonusRepository.boost(currentUserRepository.getCurrentUserId(), currentGameRepository.getCurrentGameId());
    }
}
