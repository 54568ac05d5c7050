/*
 * Declares no members; the contract's roles are separate View and Presenter interfaces.
 */
package com.drabenex.preguntados.battlegrounds.battle.round;

public interface RoundContract {

}
