/*
 * Reports a shown error popup or toast: track copies the referral's fields into a PopupError and
 * hands it to the action built by the dependency provider.
 */
package com.drabenex.preguntados.analytics.popuperrortracker

import android.content.Context

import com.drabenex.preguntados.analytics.popuperrortracker.di.ManualPopupErrorTrackerDI
import com.drabenex.preguntados.analytics.popuperrortracker.di.PopUpErrorTrackerDI
import com.drabenex.preguntados.analytics.popuperrortracker.model.PopupError

object PopupErrorTracker {

    fun track(context: Context, referral: PopupErrorReferral) {
        getDependencies().getTrackPopupErrorShown(context)
            .invoke(PopupError(referral.feature, referral.type, referral.subPlacement))
    }

    /**
     * Resolved once on first use from defaultDependencies and kept for the object's lifetime.
     */
    private val dependencies: PopUpErrorTrackerDI by lazy {
        defaultDependencies()
    }

    internal fun getDependencies(): PopUpErrorTrackerDI {
        return dependencies
    }

    internal fun defaultDependencies(): PopUpErrorTrackerDI {
        return ManualPopupErrorTrackerDI
    }
}
