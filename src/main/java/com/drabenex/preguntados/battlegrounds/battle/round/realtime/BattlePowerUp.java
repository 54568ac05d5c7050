/*
 * Holds one power-up offered in a battle: its name, its price and whether the player could pay for
 * it when the value was built. All three are fixed after construction.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.model.validation.Preconditions;

public class BattlePowerUp {

    private final PowerUp.Name name;

    private final int price;

    private final boolean affordable;

    public BattlePowerUp(PowerUp.Name name, int price, boolean affordable) {
        // A negative price fails here before any field is set. The name is not checked.
        Preconditions.checkArgument(price >= 0, "Price must be greater or equal to 0");
        this.name = name;
        this.price = price;
        this.affordable = affordable;
    }

    public PowerUp.Name getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public boolean canBeAfforded() {
        return affordable;
    }
}
