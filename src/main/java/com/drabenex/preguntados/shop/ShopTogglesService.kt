/*
 * Answers whether a named shop toggle is enabled; RampupShopToggleService implements it.
 */
package com.drabenex.preguntados.shop

interface ShopTogglesService {

    fun isToggleEnabled(toggleName: String): Boolean

}
