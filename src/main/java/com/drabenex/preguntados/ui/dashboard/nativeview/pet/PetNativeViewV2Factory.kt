/*
 * Builds the pet platform view for Flutter. The incoming context is first unwrapped from a
 * MutableContextWrapper. It then yields the real view only when the result is a FragmentActivity,
 * and an EmptyNativeView otherwise.
 */
package com.drabenex.preguntados.ui.dashboard.nativeview.pet

import android.content.Context
import android.content.MutableContextWrapper

import androidx.fragment.app.FragmentActivity

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

internal class PetNativeViewV2Factory :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // The viewId and creation args are ignored.
        return createNativeView(unwrapContext(context))
    }

    /**
     * The activity may be provided wrapped in a MutableContextWrapper,
     * so we try to get its base Context instance.
     */
    private fun unwrapContext(context: Context) =
        if (context is MutableContextWrapper) context.baseContext ?: context else context

    fun createNativeView(context: Context) = context.let {
        when (it) {
            is FragmentActivity -> PetNativeViewV2(it)
            else -> EmptyNativeView()
        }
    }
}
