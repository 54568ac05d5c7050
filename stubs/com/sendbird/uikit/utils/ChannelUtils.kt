// Stand-in for the chat UI kit's channel helper (com.sendbird.uikit, not served by the registry): the title of a channel: its name, or the
// nicknames of its other members.
package com.sendbird.uikit.utils

import android.content.Context
import app.chat.main.SendbirdChat
import channel.GroupChannel

object ChannelUtils {
    fun makeTitleText(context: Context, channel: GroupChannel): String {
        if (channel.name.isNotEmpty()) return channel.name
        val me = SendbirdChat.getChatMain(false).context.userId
        return channel.members.filter { it.userId != me }.joinToString(", ") { it.nickname }
    }
}
