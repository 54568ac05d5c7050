/*
 * Wires a credits presenter to a view, giving it an updates stream built on the credits economy
 * service and a GetCredits action from CreditsFactory.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits

import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory

object CreditShopTabViewFactory {

    fun providePresenter(view: CreditTabView): CreditTabPresenter {
        return CreditTabPresenter(view,
                GetCreditsUpdates(CreditsFactory.createCreditsEconomyService()),
                CreditsFactory.createGetCredits())
    }
}
