/*
 * Lists the four loading and purchase-result states a mini-shop screen can show.
 */
package com.drabenex.preguntados.minishop.v8.presentation.multiproduct.status

sealed class ViewState {

    object HideLoading : ViewState()

    object ShowLoading : ViewState()

    object FailedPurchase : ViewState()

    object SuccessfulPurchase : ViewState()

}
