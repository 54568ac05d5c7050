/*
 * Unchecked error that GetPowerUp throws when PowerUps has no entry for a name.
 */
package com.drabenex.preguntados.core.domain.powerup;

public class PowerUpNotFound extends RuntimeException {
}
