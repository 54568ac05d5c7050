/*
 * Handles the delayed message by reapplying immersive flags to the activity's window. The weak
 * reference lets the activity be collected in the meantime, in which case nothing happens.
 */
package com.drabenex.preguntados.immersive.core.activity

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.drabenex.preguntados.immersive.ImmersiveSticky
import java.lang.ref.WeakReference

class ImmersiveHandler(
    activity: Activity
) : Handler() {

    private val activityReference =
        WeakReference(activity)

    override fun handleMessage(msg: Message) {

        val activity: Activity? = activityReference.get()

        if (activity != null) {
            ImmersiveSticky().goToImmersiveSticky(activity.window)
        }
    }
}
