/*
 * Creates AndroidChatView instances for Flutter, decoding creation arguments with the standard
 * message codec.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class AndroidChatViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val creationParams = args as? List<*>

        // Arguments that are missing or not a list throw, so the view is never created.
        if (creationParams == null) {
            throw Exception("ChatView creation error: Not enough parameters.")
        }

        // An empty list or a non-string first element gives an empty channel URL.
        val channelUrl = creationParams.firstOrNull() as? String ?: ""

        return AndroidChatView(context, channelUrl)
    }
}
