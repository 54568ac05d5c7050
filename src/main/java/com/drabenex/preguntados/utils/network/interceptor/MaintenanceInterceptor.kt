/*
 * Turns a response with status 754 into a process-wide maintenance state: the first such response
 * starts AppInMaintenanceActivity and throws AppInMaintenanceException. Because inMaintenance
 * lives in the companion and is assigned only while it is false, every later request throws before
 * reaching the network.
 */
package com.drabenex.preguntados.utils.network.interceptor

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class MaintenanceInterceptor : Interceptor {

    /**
     * Consumes the whole body, so it can run only once per response; malformed JSON yields null,
     * and the screen then shows no end time.
     */
    private fun parseUntil(response: Response): Long? {
        val body = response.body!!.string()
        return runCatching {
            Gson().fromJson(
                body,
                AppInMaintenanceResponse::class.java
            ).until
        }.getOrNull()
    }

    private fun isMaintenanceResponse(response: Response): Boolean =
        response.code == APP_IN_MAINTENANCE_STATUS_CODE

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        when {
            inMaintenance -> throw AppInMaintenanceException()
            else -> chain.proceed(chain.request()).also {
                inMaintenance = isMaintenanceResponse(it)
                if (inMaintenance) {
                    AppInMaintenanceActivity.start(until = parseUntil(it))
                    throw AppInMaintenanceException()
                }
            }
        }

    companion object {

        /** If the response code is this, the app is in maintenance */
        const val APP_IN_MAINTENANCE_STATUS_CODE = 754

        private var inMaintenance = false
    }
}
