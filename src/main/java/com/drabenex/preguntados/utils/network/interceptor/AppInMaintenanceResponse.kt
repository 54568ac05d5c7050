/*
 * Gson target for a maintenance response body; until holds epoch seconds.
 */
package com.drabenex.preguntados.utils.network.interceptor

data class AppInMaintenanceResponse(
    val until: Long
)
