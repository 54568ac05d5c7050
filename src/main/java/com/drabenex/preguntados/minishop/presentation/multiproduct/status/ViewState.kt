package com.drabenex.preguntados.minishop.presentation.multiproduct.status

/**
 * What the multi-product minishop screen shows (as in v6 and v7).
 */
sealed class ViewState {
    object Credit : ViewState()
    object RightAnswer : ViewState()
    object FailedPurchase : ViewState()
    object SuccessfulPurchase : ViewState()
    object ShowLoading : ViewState()
    object HideLoading : ViewState()
}
