/*
 * Empty holder class; the contract types are declared as separate interfaces.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary;

public class BattleSummaryContract {
}
