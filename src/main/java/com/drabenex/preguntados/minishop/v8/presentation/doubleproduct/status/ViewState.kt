/*
 * Closed set of screen states: loading toggles, purchase outcomes and the two product display
 * styles.
 */
package com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.status

sealed class ViewState {

    object HideLoading : ViewState()

    object FailedPurchase : ViewState()

    object SuccessfulPurchase : ViewState()

    object ShowLoading : ViewState()

    object RightAnswer : ViewState()

    object Credit : ViewState()
}
