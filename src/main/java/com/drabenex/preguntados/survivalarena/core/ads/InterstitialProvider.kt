/*
 * Loads an interstitial ad for an activity, reports whether it is loaded, and shows it with an
 * optional callback.
 */
package com.drabenex.preguntados.survivalarena.core.ads

import android.app.Activity

interface InterstitialProvider {

    fun load(activity: Activity)

    fun isLoaded() : Boolean

    fun show(callback: (() -> Unit)? = null)
}
