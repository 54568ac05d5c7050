/*
 * A power-up's name and cost, with a conversion to the domain PowerUp type.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.PowerUp;

import java.io.Serializable;

public class PowerUpDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int cost;
    private PowerUp name;

    public int getCost() {
        return cost;
    }

    public PowerUp getName() {
        return name;
    }

    /**
     * Passes the enum constant's name string and the cost. name must be set, since name.name() is
     * called on it directly.
     */
    public com.drabenex.preguntados.core.domain.powerup.PowerUp toModel(){
        return new com.drabenex.preguntados.core.domain.powerup.PowerUp(this.name.name(),this.cost);
    }

}
