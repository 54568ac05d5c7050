/*
 * Grants a won game bonus to the player's wallet and then announces on the event bus which
 * roulette kind was consumed. build defers the work, so granting happens at subscription time. A
 * bonus type string selects its grant action from a map built in the constructor. An unknown type
 * throws UnknownBonusTypeException, which surfaces as the Completable's error with no event sent.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.core.action;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.exception.UnknownBonusTypeException;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.wallet.Wallet;

import com.annimon.stream.function.Consumer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

import java.util.HashMap;
import java.util.Map;

public class ClaimGameBonus {

    /**
     * Keys are matched exactly against GameBonus.getType(), so the lookup is case-sensitive.
     */
    private final Map<String, Consumer<Integer>> grantBonusActions;
    private String referral;
    private EventBus eventBus;

    public ClaimGameBonus(PreguntadosEconomyService economyService, String referral, EventBus eventBus) {
        // The map is built before referral is assigned. This still works because the coin, life
        // and gem lambdas call instance methods that read referral only when a grant runs.
        this.grantBonusActions = createGrantBonusActions(economyService);
        this.referral = referral;
        this.eventBus = eventBus;
    }

    public Completable build(GameBonus gameBonus, BonusRoulette.Type type) {
        // Nothing is granted at build time. Each subscription grants again, so subscribing twice
        // credits the wallet twice.
        return Completable.defer(() -> claimBonus(gameBonus, type));
    }

    // Maps each bonus type key to the action that grants its amount
    @NonNull
    public final Map<String, Consumer<Integer>> createGrantBonusActions(PreguntadosEconomyService economyService) {

        Map<String, Consumer<Integer>> actions = new HashMap<>();
        actions.put("COINS", coins -> grantCoins(economyService, coins));
        actions.put("LIVES", lives -> grantLives(economyService, lives));
        actions.put("GEMS", gems -> grantGems(economyService, gems));

        // Unlike coins, lives and gems, these two types always use the fixed "revenue" referral
        // instead of the constructor's.
        actions.put("CREDITS", credits -> grantCredits(economyService, credits));
        actions.put("RIGHT_ANSWERS", rightAnswers -> grantRightAnswers(economyService, rightAnswers));
        actions.put("EMPTY", ClaimGameBonus::grantEmpty);

        return actions;
    }

    public static void grantCredits(PreguntadosEconomyService economyService, Integer credits) {
        economyService.increaseWithReferral(Wallet.CurrencyType.CREDITS, credits, "revenue");
    }

    public static void grantRightAnswers(PreguntadosEconomyService economyService, Integer rightAnswers) {
        economyService.increaseWithReferral(Wallet.CurrencyType.RIGHT_ANSWER, rightAnswers, "revenue");
    }

    /**
     * Handler for the EMPTY prize; the amount is ignored and nothing is credited.
     */
    public static void grantEmpty(Integer coins) {
    }

    /**
     * For example, type "COINS" with amount 50 becomes increaseWithReferral(COINS, 50, referral).
     * Type "coins" is not a key, so it throws.
     */
    public final void grantBonus(GameBonus gameBonus) {
        if (grantBonusActions.containsKey(gameBonus.getType())) {
            grantBonusActions.get(gameBonus.getType()).accept(gameBonus.getAmount());
        } else {
            throwUnknownBonusType();
        }
    }

    /**
     * Granting comes first. If it throws, no consumed event is sent and the exception reaches the
     * deferred Completable as an error.
     */
    public final CompletableSource claimBonus(GameBonus gameBonus, BonusRoulette.Type type) throws Throwable {
        grantBonus(gameBonus);
        notifyRouletteConsumed(type);

        return Completable.complete();
    }

    public final void grantCoins(PreguntadosEconomyService economyService, Integer coins) {
        economyService.increaseWithReferral(Wallet.CurrencyType.COINS, coins, referral);
    }

    public final void grantLives(PreguntadosEconomyService economyService, Integer lives) {
        economyService.increaseWithReferral(Wallet.CurrencyType.LIVES, lives, referral);
    }

    public final void grantGems(PreguntadosEconomyService economyService, Integer gems) {
        economyService.increaseWithReferral(Wallet.CurrencyType.GEMS, gems, referral);
    }

    /**
     * Each of the three named types sends a fixed lowercase event name; any other type sends
     * nothing.
     */
    public final void notifyRouletteConsumed(BonusRoulette.Type type) {
        switch (type) {
            case FREE: eventBus.notify(new EventBusEvent("free_roulette_consumed", new EventBusPayload())); break;
            case VIDEO: eventBus.notify(new EventBusEvent("video_roulette_consumed", new EventBusPayload())); break;
            case PAID: eventBus.notify(new EventBusEvent("paid_roulette_consumed", new EventBusPayload())); break;
            default: break;
        }
    }

    public final void throwUnknownBonusType() {
        throw new UnknownBonusTypeException();
    }

}
