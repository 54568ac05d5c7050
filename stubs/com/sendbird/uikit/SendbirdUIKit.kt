// Stand-in for the chat UI kit's entry point (com.sendbird.uikit, not served by the registry): it starts the chat
// library with the app's adapter, connects and disconnects its user, and keeps the theme mode of the kit's screens.
package com.sendbird.uikit

import android.content.Context
import app.chat.main.SendbirdChat
import app.query2.InitParams
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import exception.SendbirdException
import user.User2

object SendbirdUIKit {
    enum class ThemeMode { Light, Dark }

    private var adapter: SendbirdUIKitAdapter? = null

    /** The theme of the kit's screens. */
    var defaultThemeMode: ThemeMode = ThemeMode.Light

    /** Starts the chat library with the adapter's app id; the adapter's handler hears the result. */
    fun init(adapter: SendbirdUIKitAdapter, context: Context) {
        this.adapter = adapter
        SendbirdChat.init(InitParams(adapter.appId, context.applicationContext, true), adapter.initResultHandler)
    }

    /** Connects the adapter's user; without [init] the handler gets an error. */
    fun connect(handler: ((User2?, SendbirdException?) -> Unit)?) {
        val current = adapter
        if (current == null) {
            handler?.invoke(null, SendbirdException("The UI kit is not initialized.", 800100))
            return
        }
        SendbirdChat.connect(current.userInfo.userId, current.accessToken) { user, e -> handler?.invoke(user, e) }
    }

    fun disconnect(handler: (() -> Unit)?) {
        SendbirdChat.disconnect { handler?.invoke() }
    }
}
