/*
 * Declares a suspending check of whether on-boarding has been completed.
 */
package com.drabenex.preguntados.dashboard.core.service

interface DashboardOnBoardingService {
    suspend fun isOnBoardingCompleted() : Boolean
}
