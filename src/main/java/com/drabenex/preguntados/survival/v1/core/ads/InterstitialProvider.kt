/*
 * Contract to load an interstitial ad from an Activity, report whether it is loaded, and show it.
 */
package com.drabenex.preguntados.survival.v1.core.ads

import android.app.Activity

interface InterstitialProvider {
    fun load(activity: Activity)
    fun show(callback : (() -> Unit)? = null)
    fun isLoaded(): Boolean
}
