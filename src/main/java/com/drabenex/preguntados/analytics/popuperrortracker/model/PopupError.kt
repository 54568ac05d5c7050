/*
 * Value carried from a referral into TrackPopupErrorShown; subPlacement defaults to null.
 */
package com.drabenex.preguntados.analytics.popuperrortracker.model

data class PopupError(
    val feature: String,
    val type: String,
    val subPlacement: String? = null
)
