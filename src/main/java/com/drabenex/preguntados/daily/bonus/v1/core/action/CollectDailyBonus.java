/*
 * Collects the ready day of a daily bonus as a lazy Completable. It marks the bonus collected
 * through DailyBonusService, then credits the reward through the economy service, then tracks the
 * collect. Each step starts only after the one before completes, so a failed collect credits and
 * tracks nothing. Nothing runs until the returned Completable is subscribed.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.action;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.core.service.DailyBonusService;
import com.drabenex.preguntados.daily.bonus.v1.core.tracker.DailyBonusTracker;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.Callable;

public class CollectDailyBonus {

    /**
     * Referral tag passed with every balance increase, so economy transactions made by this action
     * can be told apart.
     */
    private static final String DAILY_BONUS_TRANSACTION_REFERRAL = "daily_bonus";
    public static final Companion Companion = new Companion(null);

    private final DailyBonusService dailyBonusService;
    private final PreguntadosEconomyService economyService;
    private final DailyBonusTracker dailyBonusTracker;

    public CollectDailyBonus(DailyBonusService dailyBonusService, PreguntadosEconomyService economyService, DailyBonusTracker dailyBonusTracker) {
        this.dailyBonusService = dailyBonusService;
        this.economyService = economyService;
        this.dailyBonusTracker = dailyBonusTracker;
    }

    /**
     * andThen chains the three steps in order; an error in any step skips the rest and reaches the
     * subscriber.
     */
    private Completable collectBonus(Bonus bonus) {

        Completable completable = dailyBonusService.collect(bonus)
                .andThen(grantReward(bonus.getReward()))
                .andThen(createTrackingAction(bonus));

        return completable;
    }

    /**
     * fromAction defers tracking until subscription, so it fires only after the reward grant has
     * completed.
     */
    private Completable createTrackingAction(final Bonus bonus) {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                dailyBonusTracker.trackCollect(bonus.getDay(), bonus.getReward());
            }
        });
    }

    /**
     * Asks the DailyBonus for its first READY bonus; when there is none, the result fails with a
     * RuntimeException instead of completing quietly.
     */
    public Completable execute(DailyBonus dailyBonus) {
        Bonus bonus = dailyBonus.obtainBonusToCollect();

        Completable completable;

        if (bonus != null) {
            completable = collectBonus(bonus);
            if (completable != null) {
                return completable;
            }
        }

        completable = Completable.error(new RuntimeException("There is not Daily Bonus to collect"));

        return completable;
    }

    /**
     * The reward is credited inside fromCallable, so it runs only at subscription, and an
     * exception thrown while crediting becomes the Completable's error.
     */
    private Completable grantReward(final Bonus.Reward reward) {
        return Completable.fromCallable(new Callable<Object>() {

            @Override
            public Object call() {
                callReward();
                return Unit.INSTANCE;
            }

            public final void callReward() {
                increaseBalance(reward.getType().name(), reward.getQuantity());
            }
        });
    }

    /**
     * Maps the reward type to a wallet currency by enum name, so COINS, GEMS and LIVES must each
     * exist in Wallet.CurrencyType; otherwise valueOf throws IllegalArgumentException.
     */
    private void increaseBalance(String rewardType, long quantity) {
        economyService.increaseWithReferral(Wallet.CurrencyType.valueOf(rewardType), quantity, DAILY_BONUS_TRANSACTION_REFERRAL);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
