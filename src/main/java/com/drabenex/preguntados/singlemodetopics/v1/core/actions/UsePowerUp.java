/*
 * Spends coins for a power-up in topics mode: a BOMB costs its own price through SpendCoins, and
 * every other type costs nothing.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;

import kotlin.jvm.internal.Intrinsics;

public class UsePowerUp {

    private final GetCoins getCoins;
    private final SpendCoins spendCoins;

    public UsePowerUp(GetCoins getCoins, SpendCoins spendCoins) {
        Intrinsics.checkParameterIsNotNull(getCoins, "getCoins");
        Intrinsics.checkParameterIsNotNull(spendCoins, "spendCoins");
        this.getCoins = getCoins;
        this.spendCoins = spendCoins;
    }

    /**
     * Rejects a null power-up before its type is read.
     */
    public final void execute(PowerUp powerUp) {
        Intrinsics.checkParameterIsNotNull(powerUp, "powerUp");
        // With a BOMB priced at 50 the balance drops by 50; any other type makes no SpendCoins
        // call.
        if (powerUp.getType() == PowerUp.Type.BOMB) {
            spendCoins.execute(powerUp.getPrice());
        }
    }

    public final GetCoins getGetCoins() {
        return getCoins;
    }

    public final SpendCoins getSpendCoins() {
        return spendCoins;
    }
}
