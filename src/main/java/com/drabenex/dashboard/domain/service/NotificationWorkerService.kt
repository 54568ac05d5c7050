/*
 * Schedules notification work under a numeric unique name, and cancels scheduled work.
 */
package com.drabenex.dashboard.domain.service

interface NotificationWorkerService {
    fun schedule(uniqueName: Long)
    fun cancel()
}
