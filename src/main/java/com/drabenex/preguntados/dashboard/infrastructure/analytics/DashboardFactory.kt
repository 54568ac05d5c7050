/*
 * Builds the dashboard analytics object on a user-info analytics adapter, which gets its context
 * from the Android components factory.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.factory.AndroidComponentsFactory

object DashboardFactory {

    @JvmStatic
    fun createAnalytics(): DashboardAnalytics = DashboardAnalytics(
            UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext())
    )
}
