/*
 * Wires ranking event handling into the app once for the life of this singleton. connect builds a
 * RankingActivityLifecycleCallback from Factory-made analytics, collect-and-join and
 * ranking-status objects, all created from the application context. It then registers the callback
 * on the Application and starts its ranking event listening from the given activity.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.ranking.v4.infrastructure.Factory
import com.drabenex.preguntados.ranking.v4.presentation.dialog.RankingActivityLifecycleCallback
import kotlin.reflect.KClass

object PointsViewConnection {

    /**
     * Shared by every connect call; set only after registration, so later calls do nothing and the
     * same callback is never registered twice.
     */
    private var isConnected = false

    fun connect(activity: AppCompatActivity, activities: List<KClass<out Activity>>){
        if (!isConnected) {
            val callback = RankingActivityLifecycleCallback(
                analytics = Factory.createAnalytics(activity.applicationContext),
                activities = activities,
                headlessCollectAndJoin = Factory.createHeadlessCollectAndJoin(activity.applicationContext),
                findRanking = Factory.createFindRankingStatus(activity.applicationContext)
            )
            (activity.applicationContext as Application).registerActivityLifecycleCallbacks(callback)
            // Listening starts from the caller's activity after registration.
            callback.listenToRankingEvents(activity)
            isConnected = true
        }
    }
}
