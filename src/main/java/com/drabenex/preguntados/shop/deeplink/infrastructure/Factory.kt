package com.drabenex.preguntados.shop.deeplink.infrastructure

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.shop.deeplink.domain.action.CreditProducts
import com.drabenex.preguntados.shop.deeplink.domain.analytics.DeeplinkPurchaseAnalytics
import com.drabenex.preguntados.shop.deeplink.infrastructure.analytics.DeeplinkShopTracker
import com.drabenex.preguntados.shop.deeplink.infrastructure.service.LocalWalletService
import com.drabenex.preguntados.wallet.Wallet

/**
 * Builds the deep-link purchase screen's collaborators: its tracker over the app's event trackers,
 * and the crediting of the purchased currencies into the wallet.
 */
internal object Factory {

    fun createDeeplinkPurchaseTracker(): DeeplinkPurchaseAnalytics =
        DeeplinkShopTracker(AnalyticsFactory.createTrackEventAction())

    fun createCreditProducts(): CreditProducts = CreditProducts(LocalWalletService(Wallet))
}
