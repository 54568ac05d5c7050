/*
 * Contract for the strategy that runs the extra-chance screen. It names which validation value
 * stands for an error, a free purchase and a paid purchase. It reacts to buy intent, incoming
 * costs and the user's credits, and records shown and purchased analytics.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

public interface ExtraChanceMode {

    /**
     * In both implementations in this document, these three getters return fixed constants. Only
     * the free one differs: VIDEO in lite and COINS in pro.
     */
    ExtraChanceValidation getErrorPurchaseValidation();

    ExtraChanceValidation getFreePurchaseValidation();

    ExtraChanceValidation getPaidPurchaseValidation();

    void init(ExtraChanceAttributesToTrack extraChanceAttributesToTrack);

    void onBuyIntent();

    void onExtraChanceCostsReceived(ExtraChanceCosts costs);

    void onUserCreditsReceived(Credits credits);

    void trackExtraChanceShown(ExtraChanceAttributesToTrack extraChanceAttributesToTrack);

    void trackMonetization(ExtraChanceValidation validation, ExtraChanceAttributesToTrack extraChanceAttributesToTrack);
}
