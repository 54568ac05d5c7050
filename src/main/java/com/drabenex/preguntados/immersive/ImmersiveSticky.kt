/*
 * Groups small window helpers that keep dialogs and activities immersive: applying or copying
 * system UI visibility flags, stopping the coordinator's parent from fitting system windows, and
 * toggling FLAG_NOT_FOCUSABLE. Each helper takes a nullable Window and does nothing when it is
 * null.
 */
package com.drabenex.preguntados.immersive

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R

class ImmersiveSticky {

    fun copySystemUIVisibility(sourceWindow: Window?, targetWindow: Window?) {
        if (sourceWindow != null && targetWindow != null) {
            targetWindow.decorView.systemUiVisibility =
                sourceWindow.decorView.systemUiVisibility
        }
    }

    fun forceCoordinatorFullscreen(window: Window?) {
        window?.let {
            // R.id.coordinator is the Material library id; when that view is absent, the chain
            // yields null and nothing changes.
            val coordinatorLayout = it.decorView.findViewById<CoordinatorLayout>(R.id.coordinator)
            val coordinatorParent = coordinatorLayout?.parent
            val coordinatorView = coordinatorParent as? View

            coordinatorView?.fitsSystemWindows = false
        }
    }

    fun goToImmersiveSticky(window: Window?) {
        window?.decorView?.systemUiVisibility =
            VISIBILITY_IMMERSIVE_STICKY
    }

    fun makeFocusable(dialogWindow: Window?) {
        dialogWindow?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    fun makeNotFocusable(dialogWindow: Window?) {
        dialogWindow?.addFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }
}
