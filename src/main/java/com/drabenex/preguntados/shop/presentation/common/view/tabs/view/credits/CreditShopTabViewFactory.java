/*
 * Wires a CreditTabPresenter to its two sources. One is a one-shot GetCredits load from
 * CreditsFactory. The other is a GetCreditsUpdates stream built on the credits economy service.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

import com.drabenex.preguntados.core.action.credits.GetCredits;
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory;

public final class CreditShopTabViewFactory {

    public static final CreditShopTabViewFactory INSTANCE = new CreditShopTabViewFactory();

    private CreditShopTabViewFactory() {

    }

    public final CreditTabPresenter providePresenter(CreditTabView view) {
        GetCredits getCredits;
        // The update stream reads from the economy service's observe, while the one-shot read
        // comes from a separate action.
        GetCreditsUpdates getCreditsUpdates = new GetCreditsUpdates(CreditsFactory.createCreditsEconomyService());
        getCredits = CreditsFactory.createGetCredits();
        return new CreditTabPresenter(view, getCreditsUpdates, getCredits);
    }

}
