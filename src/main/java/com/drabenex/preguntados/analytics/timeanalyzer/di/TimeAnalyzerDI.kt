/*
 * Supplies the two time-analyzer actions: one records a start time, the other reports the elapsed
 * interval.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.di

import android.content.Context
import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.SaveCurrentTime
import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.TrackInterval

interface TimeAnalyzerDI {
    fun getSaveCurrentTime(): SaveCurrentTime
    fun getTrackInterval(context: Context) : TrackInterval
}
