/*
 * Builds an AchievementsManager with the shared data source and DTO persistence manager from their
 * providers.
 */
package com.drabenex.preguntados.achievements.ui

import android.content.Context
import com.drabenex.preguntados.factory.CommonDataSourceFactory
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider

object AchievementsManagerFactory {

    /**
     * Passes the application context, so the manager holds no reference to the caller's activity.
     */
    @JvmStatic
    fun create(context: Context) : AchievementsManager =
            AchievementsManager(context.applicationContext,
                    CommonDataSourceFactory.provide(),
                    DtoPersistenceManagerInstanceProvider.provide())
}
