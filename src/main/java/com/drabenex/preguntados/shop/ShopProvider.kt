/*
 * Holds one BillingShopService built lazily on first access, with the application version read
 * from FlavorFeature at that moment; provide and getService return that same instance.
 */
package com.drabenex.preguntados.shop

import com.drabenex.preguntados.flavorfeatures.FlavorFeature

object ShopProvider {

    @JvmStatic
    fun provide(): ShopService = getService()

    private val service by lazy { createBillingShopService() }

    private fun createBillingShopService(): BillingShopService {
        return BillingShopService(FlavorFeature.getApplicationVersion())
    }

    internal fun getService(): ShopService = service

}
