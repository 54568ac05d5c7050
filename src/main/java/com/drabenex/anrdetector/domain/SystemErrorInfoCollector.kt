/*
 * Source of system ANR details, handed to a callback that may receive null rather than returned.
 */
package com.drabenex.anrdetector.domain

interface SystemErrorInfoCollector {

    fun collect(callback: (AnrSystemInfo?) -> Unit)

}
