package com.drabenex.anrdetector.domain.action

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.SystemErrorInfoCollector

/**
 * Collects the system information related to an ANR
 */
class CollectAnrSystemInfo(private val collector: SystemErrorInfoCollector) {

    /**
     * Collect the info related to an ANR, passing the collected [AnrSystemInfo] to [callback]
     */
    operator fun invoke(callback: (AnrSystemInfo?) -> Unit) {
        // Nothing is returned here; the info reaches the caller only through the callback,
        // whenever the collector invokes it.
        collector.collect {
            callback(it)
        }
    }
}
