/*
 * A closed set of seven singleton states that carry no data, so a `when` over `ViewState` can be
 * exhaustive without an else branch.
 */
package com.drabenex.preguntados.minishop.v7.presentation.multiproduct.status

sealed class ViewState {

    object NoAds : ViewState()
    object Credit : ViewState()
    object FailedPurchase : ViewState()
    object RightAnswer : ViewState()
    object SuccessfulPurchase : ViewState()
    object ShowLoading : ViewState()
    object HideLoading : ViewState()
}
