/*
 * Thrown by MaintenanceInterceptor; as an IOException, callers see a network failure.
 */
package com.drabenex.preguntados.utils.network.interceptor

import java.io.IOException

class AppInMaintenanceException : IOException("App in maintenance")
