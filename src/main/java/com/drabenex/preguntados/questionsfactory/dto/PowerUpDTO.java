/*
 * A power-up price entry that converts itself into the domain PowerUp model.
 */
package com.drabenex.preguntados.questionsfactory.dto;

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
	 * Passes the enum constant's name and the cost to the domain model. The name field must be
	 * set, or name.name() throws NullPointerException.
	 */
	public com.drabenex.preguntados.core.domain.powerup.PowerUp toModel() {
        return new com.drabenex.preguntados.core.domain.powerup.PowerUp(name.name(), cost);
    }

}
