/*
 * Contract for a presenter strategy behind the second extra-chance screen: each mode names the
 * validation for free, paid and failed purchases, reacts to buy intent, costs and user credits,
 * and tracks showing and purchases.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.mode;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceValidation;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

public interface ExtraChanceVersionTwoMode {
    ExtraChanceValidation getFreePurchaseValidation();

    ExtraChanceValidation getPaidPurchaseValidation();

    ExtraChanceValidation getErrorPurchaseValidation();

    void init();

    void onBuyIntent();

    void onExtraChanceCostsReceived(ExtraChanceCosts costs);

    void onUserCreditsReceived(Credits credits);

    void trackMonetization(ExtraChanceValidation validation);

    void trackExtraChanceShown();
}
