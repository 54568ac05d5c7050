/*
 * Platform view with no backing Android view and nothing to release on dispose.
 */
package com.drabenex.preguntados.ui.dashboard.nativeview.pet

import android.view.View

import io.flutter.plugin.platform.PlatformView

internal class EmptyNativeView : PlatformView {

    override fun getView(): View? = null

    override fun dispose() {
        // no-op
    }
}
