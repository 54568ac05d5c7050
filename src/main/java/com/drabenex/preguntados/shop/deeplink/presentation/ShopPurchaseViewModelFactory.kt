/*
 * Builds ShopPurchaseViewModel by hand, taking the shop service from ShopProvider, an
 * event-bus-backed ProductPurchaseEvents, and the tracker and crediting action from the deeplink
 * Factory.
 */
package com.drabenex.preguntados.shop.deeplink.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.deeplink.infrastructure.Factory
import com.drabenex.preguntados.shop.deeplink.infrastructure.ProductPurchaseEvents

class ShopPurchaseViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns ShopPurchaseViewModel whatever modelClass requests, so the cast holds only when
     * callers ask for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ShopPurchaseViewModel(
            shopService = ShopProvider.provide(),
            purchaseEvents = ProductPurchaseEvents(EventBusModule.getEventBus()),
            tracker = Factory.createDeeplinkPurchaseTracker(),
            creditProducts = Factory.createCreditProducts()
        ) as T
}
