/*
 * An empty platform view with no Android view and nothing to release, used as a fallback when no
 * banner can be built.
 */
package com.drabenex.preguntados.classic.flutter.ads

import android.view.View
import io.flutter.plugin.platform.PlatformView

class DummyNativeView : PlatformView {

    override fun getView(): View? = null

    override fun dispose() {
        // nothing to do
    }
}
