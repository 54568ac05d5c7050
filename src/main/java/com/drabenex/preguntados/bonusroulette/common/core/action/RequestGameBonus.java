/*
 * Fetches the current game bonus for the active player and match. It reads the current user id and
 * game id and forwards them to the bonus repository's request call. The repository's Single is
 * returned unchanged.
 */
package com.drabenex.preguntados.bonusroulette.common.core.action;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentGameRepository;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository;
import com.drabenex.preguntados.bonusroulette.common.core.repository.GameBonusRepository;

import io.reactivex.Single;

/**
 * Use case that pairs the current user and game ids with the repository's request operation.
 */
public class RequestGameBonus {
    private final CurrentUserRepository currentUserRepository;
    private final CurrentGameRepository currentGameRepository;
    private final GameBonusRepository gameBonusRepository;

    public RequestGameBonus(CurrentUserRepository currentUserRepository, CurrentGameRepository currentGameRepository, GameBonusRepository gameBonusRepository) {
        this.currentUserRepository = currentUserRepository;
        this.currentGameRepository = currentGameRepository;
        this.gameBonusRepository = gameBonusRepository;
    }

    /**
     * Both ids are read when execute is called, not on subscription. Each call to execute produces
     * a separate repository request.
     */
    public Single<GameBonus> execute() {
        return gameBonusRepository.request(currentUserRepository.getCurrentUserId(), currentGameRepository.getCurrentGameId());
    }
}
