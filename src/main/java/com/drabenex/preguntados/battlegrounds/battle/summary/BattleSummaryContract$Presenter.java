/*
 * Declares the single lifecycle callback that a battle summary presenter receives.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary;

public interface BattleSummaryContract$Presenter {
    void onActivityCreated();
}
