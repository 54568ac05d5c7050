/*
 * Charges for and applies the bomb power-up. build defers the work until subscription: it finds
 * the bomb, checks the balance, spends its price, logs the use, and then hands over the bomb
 * answer service's result. Each subscription repeats the whole sequence, including the charge.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.annimon.stream.function.Supplier;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUpNotFound;
import com.drabenex.preguntados.core.domain.powerup.PowerUps;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.GetCoins;
import com.drabenex.preguntados.economy.coins.SpendCoins;

import java.util.List;

public class UseBombPowerUp {

    private final GetCoins getCoins;
    private final PowerUps powerUps;
    private final SpendCoins spendCoins;
    private final GetBombDisabledAnswerService bombDisabledAnswerService;
    private final PowerUpAnalytics analytics;

    public UseBombPowerUp(GetCoins getCoins, PowerUps powerUps, SpendCoins spendCoins,
                          GetBombDisabledAnswerService bombDisabledAnswerService, PowerUpAnalytics analytics) {
        this.getCoins = getCoins;
        this.powerUps = powerUps;
        this.spendCoins = spendCoins;
        this.bombDisabledAnswerService = bombDisabledAnswerService;
        this.analytics = analytics;
    }

    public Single<List<Integer>> build(String category, long roomReferral, long battleId) {
        // defer turns the exceptions thrown inside doUseBomb, PowerUpNotFound and
        // OutOfCoinsException, into errors of the returned Single instead of throwing them from
        // build.
        return Single.defer(() -> doUseBomb(category, roomReferral, battleId));
    }

    private SingleSource doUseBomb(String category, long roomReferral, long battleId) throws Exception {
        PowerUp bombPowerUp = findBombPowerUp(PowerUpNotFound::new);
        // The balance is checked before spending, so a failed check leaves both the coins and the
        // analytics untouched.
        if (hasNotEnoughCoins(bombPowerUp)) {
            throw new OutOfCoinsException();
        }
        spendCoins.execute(bombPowerUp.price());
        // The analytics event and the per-battle counter are updated only after spendCoins.execute
        // has returned.
        analytics.trackUsePowerUp(bombPowerUp, category, roomReferral, battleId);
        return getDisabledAnswers();
    }

    private Single<List<Integer>> getDisabledAnswers() {
        return bombDisabledAnswerService.build();
    }


    private PowerUp findBombPowerUp(Supplier<? extends RuntimeException> onNotFound) {
        return powerUps.find(PowerUp.Name.BOMB).orElseThrow(onNotFound);
    }

    private Coins getCurrentCoins() {
        // blockingFirst blocks the subscribing thread until the coin source emits its first
        // balance.
        return getCoins.execute().blockingFirst();
    }

    private boolean hasNotEnoughCoins(PowerUp powerUp) {
        return !getCurrentCoins().hasCoinsToPay(powerUp.price());
    }
}
