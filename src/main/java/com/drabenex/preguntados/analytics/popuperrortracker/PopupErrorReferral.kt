/*
 * Builds the referral that PopupErrorTracker turns into a PopupError; the private constructor
 * leaves the two factories as the only way in, and they fix type to popup or toast.
 */
package com.drabenex.preguntados.analytics.popuperrortracker

class PopupErrorReferral private constructor(
    val feature: String,
    val type: String,
    val subPlacement: String?
) {

    companion object {
        fun fromPopup(placement: String, subPlacement: String): PopupErrorReferral {
            return PopupErrorReferral(
                placement,
                "popup",
                subPlacement
            )
        }

        fun fromToast(placement: String, subPlacement: String): PopupErrorReferral {
            return PopupErrorReferral(
                placement,
                "toast",
                subPlacement
            )
        }
    }
}
