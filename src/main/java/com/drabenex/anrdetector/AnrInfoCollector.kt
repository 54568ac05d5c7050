/*
 * Turns a watchdog error into an AnrInfo for the app's tracker. invoke asks the system-info
 * collector for data. The collector's callback calls reportAnr, which renders the throwable's
 * stack trace as text, runs the parser on the possibly null system info and passes all four values
 * to appTracker. The tracker therefore runs on whichever thread the collector calls its callback
 * from.
 */
package com.drabenex.anrdetector

import com.drabenex.anrdetector.domain.AnrInfo
import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.action.CollectAnrSystemInfo
import com.drabenex.anrdetector.domain.action.ParseAnrSystemInfo
import java.io.PrintWriter
import java.io.StringWriter

class AnrInfoCollector(
    val collectAnrSystemInfo: CollectAnrSystemInfo,
    var parseAnrSystemInfo: ParseAnrSystemInfo,
    val appTracker: (AnrInfo) -> Unit
) {

    /**
     * printStackTrace writes the whole trace, including causes, into the in-memory writer, and
     * toString returns it as one string.
     */
    fun stackTraceOf(t: Throwable): String {
        val sw = StringWriter()
        t.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    companion object {
        fun reportAnr(
            anrInfoCollector: AnrInfoCollector, exception: Throwable,
            anrSystemInfo: AnrSystemInfo?
        ) {
            anrInfoCollector.appTracker.invoke(
                AnrInfo(
                    exception,
                    anrInfoCollector.stackTraceOf(exception),
                    anrSystemInfo,
                    anrInfoCollector.parseAnrSystemInfo.invoke(anrSystemInfo)
                )
            )
        }
    }


    fun invoke(exception: Throwable) {
        collectAnrSystemInfo.invoke { reportAnr(this, exception, it) }
    }
}
