/*
 * Unchecked error that UseBombPowerUp raises when the balance cannot pay the bomb's price.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.realtime;

public class OutOfCoinsException extends RuntimeException {
}
