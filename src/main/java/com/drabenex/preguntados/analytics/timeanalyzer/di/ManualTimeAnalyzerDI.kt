/*
 * Builds the time-analyzer actions by hand. One repository is created lazily and shared by every
 * SaveCurrentTime and TimeAnalyzerService built here, so a start time recorded through one action
 * can be read by a TrackInterval built later. Each getter call makes new action objects and a new
 * LocalClock; only the repository is kept.
 */
package com.drabenex.preguntados.analytics.timeanalyzer.di

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.clock.LocalClock
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.SaveCurrentTime
import com.drabenex.preguntados.analytics.timeanalyzer.domain.action.TrackInterval
import com.drabenex.preguntados.analytics.timeanalyzer.domain.repository.TimeRepository
import com.drabenex.preguntados.analytics.timeanalyzer.domain.service.TimeAnalyzerService
import com.drabenex.preguntados.analytics.timeanalyzer.infrastructure.repository.InMemoryTimeRepository
import com.drabenex.preguntados.analytics.timeanalyzer.infrastructure.tracker.AmplitudeTimeTracker

object ManualTimeAnalyzerDI : TimeAnalyzerDI {
    /**
     * Gives the JVM getter its own name so it does not share a signature with getTimeRepository().
     */
    @get:JvmName("sharedTimeRepository")
    private val timeRepository: TimeRepository by lazy { createTimeRepository() }

    /**
     * Returns a new, empty repository on each call; only the first call, made through the lazy
     * field, is shared.
     */
    fun createTimeRepository() = InMemoryTimeRepository()

    fun createTimeAnalyzerService() = TimeAnalyzerService(getTimeRepository(), LocalClock())

    fun getTimeRepository(): TimeRepository = timeRepository

    override fun getSaveCurrentTime() = SaveCurrentTime(getTimeRepository(), LocalClock())

    override fun getTrackInterval(context: Context) = TrackInterval(createTimeAnalyzerService(), AmplitudeTimeTracker(AnalyticsFactory.createTrackEventAction()))
}
