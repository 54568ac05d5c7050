/*
 * Operations a battle summary presenter drives: loading toggles, an activity check, error display
 * and showing the summary.
 */
package com.drabenex.preguntados.battlegrounds.battle.summary;

import com.drabenex.preguntados.model.battlegrounds.summary.BattleSummary;

public interface BattleSummaryContract$View {
    void showLoading();

    void hideLoading();

    boolean isActive();

    void onUnknownError();

    void showBattleSummary(BattleSummary battleSummary);
}
