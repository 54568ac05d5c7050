/*
 * Watches for main-thread hangs and sends each report to an AnrInfoCollector, which is built from
 * a shared system-info collector and a parser. The collector is created once, from the first
 * Context given, and later starts reuse it. The parser is created with the object. Each start
 * interrupts the previous watchdog before replacing it. The parsed variant wraps the caller's
 * callback so that it receives AnrInfo flattened to a string map.
 */
package com.drabenex.anrdetector

import android.content.Context
import com.drabenex.anrdetector.domain.AnrInfo
import com.drabenex.anrdetector.domain.AnrSystemInfoParser
import com.drabenex.anrdetector.domain.action.CollectAnrSystemInfo
import com.drabenex.anrdetector.domain.action.ParseAnrSystemInfo
import com.drabenex.anrdetector.infrastructure.AndroidSystemErrorInfoCollector
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog

object AnrDetector {

    private var watchdogThread: ANRWatchDog? = null
    private var collectAnrSystemInfo: CollectAnrSystemInfo? = null
    private val parseAnrSystemInfo =
        ParseAnrSystemInfo(AnrSystemInfoParser())

    fun forwardAnr(
        collector: AnrInfoCollector,
        notRespondingError: ANRError?
    ) {
        collector.invoke(notRespondingError!!)
    }

    fun trackAnrMap(
        function: (Map<String, String>) -> Unit,
        anrInfo: AnrInfo
    ) {
        function.invoke(anrInfo.toMap())
    }

    fun initCollector(context: Context) {
        // Only the first Context is kept; later calls with a different context reuse the existing
        // collector.
        if (collectAnrSystemInfo == null) {
            collectAnrSystemInfo = CollectAnrSystemInfo(AndroidSystemErrorInfoCollector(context))
        }
    }

    fun stopWatchdog() {
        watchdogThread?.interrupt()
    }

    fun startDetectingAnrs(
        context: Context,
        timeoutInterval: Int,
        appTracker: (AnrInfo) -> Unit
    ) {
        // This must run before watchdogThread is reassigned below; otherwise the old watchdog
        // could no longer be reached to interrupt it.
        stopWatchdog()
        initCollector(context)
        val collector = AnrInfoCollector(
            collectAnrSystemInfo!!,
            parseAnrSystemInfo,
            appTracker
        )
        // timeoutInterval is handed to the watchdog as its timeout, and each reported error goes
        // through forwardAnr to the collector built above.
        watchdogThread = ANRWatchDog(timeoutInterval).setReportMainThreadOnly().setANRListener { anr ->
            forwardAnr(collector, anr)
        }
        watchdogThread?.start()
    }

    fun startDetectingAnrsParsed(
        context: Context,
        timeoutInterval: Int,
        appTracker: (Map<String, String>) -> Unit
    ) {
        startDetectingAnrs(context, timeoutInterval) { trackAnrMap(appTracker, it) }
    }

}
