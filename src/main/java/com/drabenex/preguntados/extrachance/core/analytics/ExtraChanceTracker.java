/*
 * Declares four extra-chance analytics events: shown and purchased, each in a Lite and a Pro form.
 * Shown events carry the game id and purchase events carry the question id. All four also take a
 * validation kind, a cantidad and an attribute set.
 */
package com.drabenex.preguntados.extrachance.core.analytics;

import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;

public interface ExtraChanceTracker {

    void trackExtraChanceShownLite(int gameId, ExtraChanceValidation extraChanceValidation, int cantidad, ExtraChanceAttributesToTrack attributes);
    void trackExtraChanceShownPro(int gameId, ExtraChanceValidation extraChanceValidation, int cantidad, ExtraChanceAttributesToTrack attributes);
    void trackExtraChancePurchasedLite(ExtraChanceValidation extraChanceValidation, int cantidad, int questionId, ExtraChanceAttributesToTrack attributes);
    void trackExtraChancePurchasedPro(ExtraChanceValidation extraChanceValidation, int cantidad, int questionId, ExtraChanceAttributesToTrack attributes);
}
