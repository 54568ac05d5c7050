/*
 * Declares the user-info key sent on the first dashboard load. The sampled key array returns that
 * key as its only entry.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoKey

object DashboardTrackEvents {
    val firstDashboard = PreguntadosUserInfoKey("cnv_first_dashboard_load")

    @JvmStatic
    fun getSampledInfoKeys(): Array<UserInfoKey> = arrayOf(
            firstDashboard
    )
}
