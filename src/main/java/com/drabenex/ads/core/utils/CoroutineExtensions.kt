/*
 * Turns a delay in seconds into a function that runs each task it is given on the main dispatcher
 * after that delay.
 */
package com.drabenex.ads.core.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

fun createUIDelayedTaskDispatcher(delayInSeconds: Long): (() -> Unit) -> Unit = { task ->
    GlobalScope.launch(Dispatchers.Main) {
        delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
        task()
    }
}
