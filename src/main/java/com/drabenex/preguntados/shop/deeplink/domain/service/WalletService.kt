/*
 * A single operation that credits a product by id with a map of string parameters.
 */
package com.drabenex.preguntados.shop.deeplink.domain.service

interface WalletService {
    fun credit(productId: String, parameters: Map<String, String>)
}
