/*
 * Builds the full-size credits view and sets the given callback as its credits-bar click listener.
 */
package com.drabenex.preguntados.pet.presentation.popup.inventory

import android.content.Context

object CreditsInventoryFactory {

    fun createView(context: Context, miniShopListener: () -> Unit) = CreditsInventoryView(context)
        .apply {
            showMiniShopListener = miniShopListener
        }

}
