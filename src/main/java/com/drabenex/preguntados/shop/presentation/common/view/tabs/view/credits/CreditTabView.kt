/*
 * Lets a presenter push a credit balance into a view.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits

interface CreditTabView {
    fun showCreditQuantity(quantity: Long)
}
