/*
 * Charges for a power-up when it is used, passing the coin deduction to SpendCoins; GetCoins is
 * held only so callers can read it through its getter.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.economy.core.domain.action.coins.SpendCoins;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;

public class UsePowerUp {

    private final GetCoins getCoins;
    private final SpendCoins spendCoins;

    public UsePowerUp(GetCoins getCoins, SpendCoins spendCoins) {
        this.getCoins = getCoins;
        this.spendCoins = spendCoins;
    }

    public final void execute(PowerUp powerUp) {
        // Only the BOMB type spends coins here, at the power-up's own price; any other type
        // returns without charging anything.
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
