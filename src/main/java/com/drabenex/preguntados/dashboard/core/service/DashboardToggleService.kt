/*
 * Declares a suspending lookup of a boolean by name, given a default value.
 */
package com.drabenex.preguntados.dashboard.core.service

interface DashboardToggleService {
    suspend fun find(name: String, defaultValue: Boolean): Boolean
}
