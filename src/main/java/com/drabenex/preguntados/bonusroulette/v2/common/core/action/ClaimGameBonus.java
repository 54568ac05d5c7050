/*
 * Credits a won GameBonus to the player's economy. The constructor builds a table from bonus type
 * to grant action. build returns a Completable that, once subscribed, looks up the bonus type and
 * runs its action with the bonus amount. Coins, lives and gems are credited with the referral
 * given to the constructor, credits and right answers with the fixed referral "revenue", and the
 * empty type credits nothing.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.core.action;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.exception.UnknownBonusTypeException;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;

import com.annimon.stream.function.Consumer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

import java.util.HashMap;
import java.util.Map;

public class ClaimGameBonus {

    /**
     * Keys are the GameBonus.Type strings and the lookup is case-sensitive, so a type must match a
     * constant exactly to be granted.
     */
    private final Map<String, Consumer<Integer>> grantBonusActions;
    private String referral;

    public ClaimGameBonus(final PreguntadosEconomyService preguntadosEconomyService, String referral) {
        // The table is built before referral is assigned, which works because the grant lambdas
        // read the referral field only when a bonus is applied.
        grantBonusActions = createGrantActions(preguntadosEconomyService);
        this.referral = referral;
    }

    public Completable build(final GameBonus gameBonus) {
        // defer delays applyBonus until subscription, so build alone credits nothing and each
        // subscription credits again; an UnknownBonusTypeException thrown inside the supplier
        // reaches the subscriber as an error.
        return Completable.defer(() -> applyBonusCompletable(gameBonus));
    }

    @NonNull
    public final Map<String, Consumer<Integer>> createGrantActions(final PreguntadosEconomyService preguntadosEconomyService) {
        Map<String, Consumer<Integer>> map = new HashMap<>();
        map.put(GameBonus.Type.COINS, amount -> grantCoins(preguntadosEconomyService, amount));
        map.put(GameBonus.Type.LIVES, amount -> grantLives(preguntadosEconomyService, amount));
        map.put(GameBonus.Type.GEMS, amount -> grantGems(preguntadosEconomyService, amount));
        map.put(GameBonus.Type.CREDITS, amount -> addCredits(preguntadosEconomyService, amount));
        map.put(GameBonus.Type.RIGHT_ANSWERS, amount -> addRightAnswers(preguntadosEconomyService, amount));
        map.put(GameBonus.Type.EMPTY, amount -> grantEmpty(amount));
        return map;
    }

    public final void grantCoins(final PreguntadosEconomyService preguntadosEconomyService, final Integer coins) {
        preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.COINS, coins, referral);
    }

    public final void grantLives(PreguntadosEconomyService preguntadosEconomyService, Integer amount) {
        preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.LIVES, amount, referral);
    }

    public final void grantGems(PreguntadosEconomyService preguntadosEconomyService, Integer amount) {
        preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.GEMS, amount, referral);
    }

    public static void addCredits(final PreguntadosEconomyService preguntadosEconomyService, Integer amount) {
        preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.CREDITS, amount,
                "revenue");
    }

    public static void addRightAnswers(final PreguntadosEconomyService preguntadosEconomyService, Integer amount) {
        preguntadosEconomyService.increaseWithReferral(Wallet.CurrencyType.RIGHT_ANSWER, amount,
                "revenue");
    }

    public static void grantEmpty(Integer amount) {
        //Empty
    }

    /**
     * An unknown type such as "CREDIT" grants nothing and throws; EMPTY is a known key, so it
     * completes without error.
     */
    public final void applyBonus(GameBonus gameBonus) {
        if (grantBonusActions.containsKey(gameBonus.getType()))
            grantBonusActions.get(gameBonus.getType()).accept(gameBonus.getAmount());
        else
            throwUnknownType();
    }

    public final void throwUnknownType() {
        throw new UnknownBonusTypeException();
    }

    public final CompletableSource applyBonusCompletable(GameBonus gameBonus) throws Throwable {
        applyBonus(gameBonus);
        return Completable.complete();
    }
}
