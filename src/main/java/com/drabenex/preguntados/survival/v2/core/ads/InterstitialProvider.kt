/*
 * Declares how an interstitial ad is loaded, checked and shown.
 */
package com.drabenex.preguntados.survival.v2.core.ads

import android.app.Activity

interface InterstitialProvider {
    fun load(activity: Activity)
    fun isLoaded(): Boolean
    fun show(callback: (() -> Unit)? = null)
}
