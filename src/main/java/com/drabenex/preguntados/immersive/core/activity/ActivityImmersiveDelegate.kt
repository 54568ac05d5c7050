/*
 * Reapplies immersive flags when an activity resumes, and again 300 ms after a window gains focus,
 * through an ImmersiveHandler message.
 */
package com.drabenex.preguntados.immersive.core.activity

import android.app.Activity
import android.os.Handler
import com.drabenex.preguntados.immersive.ImmersiveSticky

object ActivityImmersiveDelegate {

    private var pendingHandler: Handler? = null

    fun onWindowsFocusChanged(activity: Activity, hasFocus: Boolean) {

        // Cancelling the previous message first leaves at most one delayed reapply pending, and
        // losing focus cancels it outright.
        pendingHandler?.removeMessages(0)
        pendingHandler = null
        if (hasFocus) {
            val handler: Handler = ImmersiveHandler(activity)
            pendingHandler = handler
            handler.sendEmptyMessageDelayed(
                0,
                300L
            )
        }
    }

    fun onResume(activity: Activity) {
        ImmersiveSticky().goToImmersiveSticky(activity.window)
    }
}
