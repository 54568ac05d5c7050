/*
 * Contract for the presenter side of the extra-chance screen that previews the next question. It
 * takes costs and the user's credit balance, reacts to a buy request, reports which validation
 * counts as free, paid or error, and sends shown and purchase analytics.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

public interface ExtraChanceModeNextQuestionPreview {

    void init(ExtraChanceAttributesToTrack extraChanceAttributesToTrack);

    void onBuyIntent();

    void onExtraChanceCostsReceived(ExtraChanceCosts extraChanceCosts);

    void onUserCreditsReceived(Credits userCredits);

    ExtraChanceValidation getFreePurchaseValidation();

    ExtraChanceValidation getPaidPurchaseValidation();

    ExtraChanceValidation getErrorPurchaseValidation();

    /**
     * Records a purchase under the given validation; both implementations shown derive the
     * reported price from that validation.
     */
    void trackMonetization(ExtraChanceValidation validation,
                           ExtraChanceAttributesToTrack extraChanceAttributesToTrack);

    void trackExtraChanceShown(ExtraChanceAttributesToTrack extraChanceAttributesToTrack);
}
