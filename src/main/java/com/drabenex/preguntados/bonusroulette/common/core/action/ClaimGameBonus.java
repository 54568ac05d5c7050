/*
 * Credits a won bonus to the player's wallet. The constructor builds a lookup table from bonus
 * type string to a grant action, each one wrapping the economy service. build returns a deferred
 * Completable. On subscription it looks up the bonus type and runs the matching action with the
 * bonus amount. Coins, lives and gems raise the matching currency, tagged with the roulette
 * referral, while EMPTY does nothing.
 */
package com.drabenex.preguntados.bonusroulette.common.core.action;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.exception.UnknownBonusTypeException;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;

import com.annimon.stream.function.Consumer;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

public class ClaimGameBonus {
    /**
     * Referral label passed with every currency increase, so roulette grants can be told apart in
     * the economy service.
     */
    private final String ROULETTE_TRANSACTION_REFERRAL = "roulette";

    /**
     * Keys are the exact GameBonus.Type strings. Lookup is case-sensitive, so "coins" has no
     * entry.
     */
    private final Map<String, Consumer<Integer>> grantBonusActions;

    public ClaimGameBonus(PreguntadosEconomyService preguntadosEconomyService) {
        this.grantBonusActions = createGrantBonusActions(preguntadosEconomyService);
    }

    /**
     * A type with no entry throws UnknownBonusTypeException before any grant runs. Without that
     * guard, get would return null and accept would throw a NullPointerException.
     */
    private void grantBonus(GameBonus gameBonus) {
        if (!grantBonusActions.containsKey(gameBonus.getType())) {
            throwUnknownBonusType();
        }

        // The amount goes to the service as-is. For example, a COINS bonus of 50 calls
        // increaseWithReferral(COINS, 50, "roulette").
        grantBonusActions.get(gameBonus.getType()).accept(gameBonus.getAmount());
    }

    /**
     * The grant runs inside the lambda given to Completable.defer, not while build itself executes.
     */
    public Completable build(GameBonus gameBonus) {
        // An exception from grantBonus inside this supplier, such as UnknownBonusTypeException, is
        // passed by RxJava's defer to the subscriber as onError and is not thrown to the caller of
        // build.
        return Completable.defer(() -> {
            grantBonus(gameBonus);
            return Completable.complete();
        });
    }

    @NonNull
    private Map<String, Consumer<Integer>> createGrantBonusActions(PreguntadosEconomyService preguntadosEconomyService) {
        Map<String, Consumer<Integer>> grantBonusActions = new HashMap<>();

        grantBonusActions.put(GameBonus.Type.COINS, amount -> preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.COINS, amount, ROULETTE_TRANSACTION_REFERRAL));
        grantBonusActions.put(GameBonus.Type.LIVES, amount -> preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.LIVES, amount, ROULETTE_TRANSACTION_REFERRAL));
        grantBonusActions.put(GameBonus.Type.GEMS, amount -> preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.GEMS, amount, ROULETTE_TRANSACTION_REFERRAL));
        // EMPTY maps to a no-op, so an empty prize still completes normally instead of counting as
        // an unknown type.
        grantBonusActions.put(GameBonus.Type.EMPTY, amount -> {});
        return grantBonusActions;
    }

    /**
     * Unchecked, so it can leave grantBonus and the defer supplier without a throws clause.
     */
    private void throwUnknownBonusType() {
        throw new UnknownBonusTypeException();
    }
}
