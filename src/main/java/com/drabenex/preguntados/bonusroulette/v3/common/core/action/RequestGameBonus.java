/*
 * Requests a game bonus for the current user's current game from the repository. Once the bonus
 * arrives, it publishes an event naming the roulette type that was consumed. The event is sent
 * only on success, so a failed request leaves the roulette unreported.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.core.action;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentGameRepository;
import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentUserRepository;
import com.drabenex.preguntados.bonusroulette.v3.common.core.repository.GameBonusRepository;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;

import io.reactivex.rxjava3.core.Single;

public class RequestGameBonus {

    private final CurrentUserRepository currentUserRepository;
    private final CurrentGameRepository currentGameRepository;
    private final GameBonusRepository gameBonusRepository;
    private final EventBus eventBus;

    public RequestGameBonus(CurrentUserRepository currentUserRepository, CurrentGameRepository currentGameRepository, GameBonusRepository gameBonusRepository, EventBus eventBus) {
        this.currentUserRepository = currentUserRepository;
        this.currentGameRepository = currentGameRepository;
        this.gameBonusRepository = gameBonusRepository;
        this.eventBus = eventBus;
    }

    /**
     * The ids are read when execute is called. Each subscription to the returned Single repeats
     * the request and, on success, the notification.
     */
    public Single<GameBonus> execute(BonusRoulette.Type rouletteType) {
        return   gameBonusRepository.request(
                currentUserRepository.getCurrentUserId(),
                currentGameRepository.getCurrentGameId())
                .doOnSuccess(gameBonus -> onBonusRequestedConsume(rouletteType, gameBonus));

    }

    public final void onBonusRequestedConsume(BonusRoulette.Type rouletteType, GameBonus gameBonus) throws Throwable {
        notifyRouletteConsumed(rouletteType);
    }

    public final void notifyRouletteConsumed(BonusRoulette.Type type) {
        // With the enum's default toString, VIDEO gives "VIDEO_ROULETTE_CONSUMED", lowercased to
        // "video_roulette_consumed", the same name ClaimGameBonus sends for a video roulette.
        String eventName  = type + "_ROULETTE_CONSUMED";
        EventBusEvent eventBusEvent = new EventBusEvent(eventName.toLowerCase(), new EventBusPayload());
        eventBus.notify(eventBusEvent);
    }
}
