/*
 * Tells whether a topics power-up can be paid for with the coins the player currently holds,
 * judged against the power-up's price.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.GetCoins;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp.Type;

import kotlin.jvm.internal.Intrinsics;

public class IsPowerUpAffordable {

    private final GetCoins getCoins;

    public IsPowerUpAffordable(GetCoins getCoins) {
        Intrinsics.checkNotNullParameter(getCoins, "getCoins");
        this.getCoins = getCoins;
    }

    public final GetCoins getGetCoins() {
        return this.getCoins;
    }

    public final boolean evaluate(PowerUp powerUp) {
        Intrinsics.checkNotNullParameter(powerUp, "powerUp");
        // Any type other than BOMB returns false at once, without reading coins.
        if (powerUp.getType() != Type.BOMB) {
            return false;
        }
        // Blocks the caller until GetCoins emits its first value; an empty stream makes
        // blockingFirst throw NoSuchElementException.
        return getCoins.execute().blockingFirst().hasCoinsToPay(powerUp.getPrice());
    }
}
