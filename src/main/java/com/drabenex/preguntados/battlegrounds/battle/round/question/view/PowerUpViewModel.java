/*
 * Immutable view data for one power-up button: its name, its price, and whether it is enabled.
 * When built from a BattlePowerUp, enabled means the player can afford the power-up.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view;

import com.drabenex.preguntados.battlegrounds.battle.round.realtime.BattlePowerUp;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.model.validation.Preconditions;

public class PowerUpViewModel {

    private final PowerUp.Name name;
    private final int price;
    private final boolean enabled;

    public PowerUpViewModel(PowerUp.Name name, int price, boolean enabled) {
        // Rejects a negative price; 0 is allowed.
        Preconditions.checkArgument(price >= 0, "Price must be greater or equal to 0");
        this.name = name;
        this.price = price;
        this.enabled = enabled;
    }

    public static PowerUpViewModel createFrom(BattlePowerUp powerUp) {
        return new PowerUpViewModel(
                powerUp.getName(),
                powerUp.getPrice(),
                powerUp.canBeAfforded());
    }

    public PowerUp.Name getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
