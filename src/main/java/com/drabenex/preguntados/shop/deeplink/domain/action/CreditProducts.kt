/*
 * A use case called like a function; it passes the product id and parameters straight to
 * WalletService.credit.
 */
package com.drabenex.preguntados.shop.deeplink.domain.action

import com.drabenex.preguntados.shop.deeplink.domain.service.WalletService

internal class CreditProducts(private val service: WalletService) {

    operator fun invoke(productId: String, parameters: Map<String, String>) {
        service.credit(productId, parameters)
    }
}
