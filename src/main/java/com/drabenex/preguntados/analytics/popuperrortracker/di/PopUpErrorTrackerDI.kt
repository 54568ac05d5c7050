/*
 * Contract for supplying PopupErrorTracker's TrackPopupErrorShown action;
 * ManualPopupErrorTrackerDI is the default implementation.
 */
package com.drabenex.preguntados.analytics.popuperrortracker.di

import android.content.Context

import com.drabenex.preguntados.analytics.popuperrortracker.core.action.TrackPopupErrorShown

internal interface PopUpErrorTrackerDI {
    fun getTrackPopupErrorShown(context: Context): TrackPopupErrorShown
}
