/*
 * Registers the ranking module's activity lifecycle callback on the application, guarded by a
 * shared flag so later calls do nothing. Registration only reports later events, so when the
 * context is already an AppCompatActivity, its create and resume are replayed to the callback by
 * hand.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.drabenex.preguntados.ranking.v1.RankingModuleV1

class PointsViewConnection(private val context: Context) {

    fun connect() {
        if (isConnected.not()) {
            val featureCallback = RankingModuleV1.INSTANCE.rankingActivityCallback()

            with(context.applicationContext as Application) {
                registerActivityLifecycleCallbacks(featureCallback)

                with(context) {
                    if (this is AppCompatActivity) {
                        featureCallback.onActivityCreated(this, null)
                        featureCallback.onActivityResumed(this)
                    }
                }
            }
            Log.d(TAG, "connecting Callbacks")
            isConnected = true
        }
    }

    companion object {
        private const val TAG = "PointsViewConnection"
        /**
         * Static across instances; set only after registration, never reset here.
         */
        var isConnected = false
    }
}
