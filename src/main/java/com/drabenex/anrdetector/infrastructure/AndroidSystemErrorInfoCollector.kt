/*
 * Waits for the system to list this process as being in an error state, then passes the error
 * details to a callback. Each collect call posts a self-rescheduling task on one background
 * HandlerThread, and each call keeps its own attempt counter. The task stops at the first entry
 * whose pid matches this process, or gives up with null.
 */
package com.drabenex.anrdetector.infrastructure

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.SystemErrorInfoCollector
import java.util.concurrent.atomic.AtomicInteger

internal class AndroidSystemErrorInfoCollector(
    val context: Context
) : SystemErrorInfoCollector {

    /**
     * The thread starts when the collector is built, and every collect call shares its looper, so
     * polls from several calls take turns on it.
     */
    private val handlerThread = HandlerThread("drabenex-anr-info-collector").apply { start() }

    /**
     * Polls the activity manager until this process reports an error state,
     * reporting null once 300 attempts have passed without one.
     */
    override fun collect(callback: (AnrSystemInfo?) -> Unit) {
        val attempts = AtomicInteger()
        val handler = Handler(handlerThread.looper)

        val task = object : Runnable {
            override fun run() {
                val error = findOwnProcessErrorState(context)
                if (error != null) {
                    callback(
                        AnrSystemInfo(
                            tag = error.tag,
                            longMsg = error.longMsg,
                            shortMsg = error.shortMsg,
                            stacktrace = error.stackTrace,
                        )
                    )
                } else {
                    // The check uses the value from before the increment, so runs that see 0
                    // through 299 reschedule and the 301st run reports null, about 90 seconds
                    // after the first check.
                    if (attempts.getAndIncrement() < 300) {
                        handler.postDelayed(this, 300L)
                    } else {
                        callback(null)
                    }
                }
            }
        }
        handler.post(task)
    }

    /**
     * Any exception from the service lookup or the query is caught by runCatching and treated as
     * "no matching entry", which leads to another retry.
     */
    private fun findOwnProcessErrorState(context: Context): ActivityManager.ProcessErrorStateInfo? = runCatching {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPid = Process.myPid()
        activityManager.processesInErrorState.orEmpty().find {
            it.pid == myPid
        }
    }.getOrNull()
}
