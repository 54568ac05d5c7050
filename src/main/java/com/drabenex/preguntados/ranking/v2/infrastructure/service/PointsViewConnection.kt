/*
 * Registers the ranking module's activity lifecycle callback with the Application at most once,
 * guarded by a companion flag shared by every instance so repeat connect calls do nothing.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.ranking.v2.RankingModuleV2

class PointsViewConnection(
    private val context: Context
) {

    companion object {
        var isConnected = false
    }

    fun connect() {
        if (!isConnected) {
            val activityCallback = RankingModuleV2.INSTANCE.rankingActivityCallback()
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                activityCallback
            )
            // Registered callbacks only see later lifecycle events, so an activity already showing
            // has its created and resumed steps replayed by hand with a null saved state.
            if (context is AppCompatActivity) {
                with(activityCallback) {
                    onActivityCreated(context, null)
                    onActivityResumed(context)
                }
            }
            Log.d("PointsViewConnection", "connecting Callbacks")
            isConnected = true
        }
    }
}
