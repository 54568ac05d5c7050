/*
 * Turns the battle's power-ups into BattlePowerUp values, each marked affordable or not against
 * the player's current coin balance. doAction reads the coins once, then maps each power-up in
 * list order, so the result keeps the battle's order and length.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

import io.reactivex.Single;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.GetCoins;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;

import java.util.List;

public class GetBattlePowerUps {

    private final GetCoins getCoins;

    public GetBattlePowerUps(GetCoins getCoins) {
        this.getCoins = getCoins;
    }

    public Single<List<BattlePowerUp>> doAction(Battle battle) {
        return loadPowerUps(battle.getPowerUps());
    }

    private Single<List<BattlePowerUp>> loadPowerUps(List<PowerUp> powerUps) {
        // singleOrError makes the result fail if the coin source completes empty or emits more
        // than one balance. The single balance read is then shared by every power-up in the list.
        return getCoins.execute().singleOrError()
                .map(coins -> convertPowerUps(powerUps, coins));
    }

    private List convertPowerUps(List<PowerUp> powerUps, Coins coins) throws Exception {
        return toBattlePowerUps(powerUps, coins);
    }

    private List<BattlePowerUp> toBattlePowerUps(List<PowerUp> powerUps, Coins coins) {
        return Stream.of(powerUps)
                .map((Function<PowerUp, BattlePowerUp>) powerUp -> toBattlePowerUp(coins, powerUp))
                .toList();
    }

    private BattlePowerUp toBattlePowerUp(Coins coins, PowerUp powerUp) {
        return new BattlePowerUp(powerUp.name(), powerUp.price(), isAffordable(coins, powerUp));
    }

    private boolean isAffordable(Coins coins, PowerUp powerUp) {
        // A balance equal to the price counts as affordable: with 30 coins, a price of 30 gives
        // true and a price of 31 gives false.
        return coins.getQuantity() >= powerUp.price();
    }

}
