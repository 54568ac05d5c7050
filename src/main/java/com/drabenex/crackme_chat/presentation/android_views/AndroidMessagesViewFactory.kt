/*
 * Creates an AndroidMessagesView for each Flutter request, ignoring the view id and creation
 * arguments.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class AndroidMessagesViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return AndroidMessagesView(context)
    }
}
