/*
 * Fetches the bonus of the current user's current game from the bonus repository as a Single,
 * keyed by the same two ids as the boost action.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.core.action;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentGameRepository;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository;
import com.drabenex.preguntados.bonusroulette.v2.common.core.repository.GameBonusRepository;

import io.reactivex.rxjava3.core.Single;

public class RequestGameBonus {

    private final CurrentUserRepository currentUserRepository;
    private final CurrentGameRepository currentGameRepository;
    private final GameBonusRepository gameBonusRepository;

    public RequestGameBonus(CurrentUserRepository currentUserRepository,
                            CurrentGameRepository currentGameRepository,
                            GameBonusRepository gameBonusRepository) {
        this.currentUserRepository = currentUserRepository;
        this.currentGameRepository = currentGameRepository;
        this.gameBonusRepository = gameBonusRepository;
    }

    /**
     * The user and game ids are taken when execute() is called, as arguments to request, so a
     * Single subscribed later still refers to those ids.
     */
    public Single<GameBonus> execute(){
       return gameBonusRepository.request(currentUserRepository.getCurrentUserId(),
                currentGameRepository.getCurrentGameId());
    }
}
