/*
 * Builds banner platform views for Flutter. It reads the ad space name from the creation arguments
 * and unwraps the context to reach the hosting FragmentActivity. If either is missing, it returns
 * an empty DummyNativeView.
 */
package com.drabenex.preguntados.classic.flutter.ads

import android.content.Context
import android.content.MutableContextWrapper
import androidx.fragment.app.FragmentActivity
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BannerNativeViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Null args give a null map, so the lookup below yields null and the dummy view is
        // returned.
        val parameters = (args as Map<String, String>?)
        val adSpace = parameters?.get(AD_SPACE_PARAMETER)
            ?: return DummyNativeView()

        return when (val safeContext = unwrapContext(context)) {
            is FragmentActivity -> BannerNativeView(safeContext, adSpace)
            else -> DummyNativeView()
        }
    }

    /**
     * A MutableContextWrapper is replaced by its base context, if one is set, so that the
     * FragmentActivity check in create can succeed; any other context passes through unchanged.
     */
    fun unwrapContext(context: Context): Context = when (context) {
        is MutableContextWrapper -> context.baseContext ?: context
        else -> context
    }

    companion object {
        private const val AD_SPACE_PARAMETER = "ad_space"
    }
}
