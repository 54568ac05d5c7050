package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import androidx.fragment.app.Fragment
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.presentation.MessagesChannelListFragment
import com.sendbird.uikit.fragments.p2_2
import channel.t0_2
import fs.s0_2
import app.query2.h

class AndroidMessagesView(context: Context) : BasePlatformView(context) {

    init {
        createAndAttachFragment()
    }

    override fun createFragment(): Fragment {
        val queryParams = h().apply {
            c0("accepted", buildChannelFilters())
        }
        val query = t0_2.n0.e(queryParams)

        // run discards the D0 result; the wrapper is what gets returned.
        return s0_2.D0 {
            p2_2.a_2(themeStyle)
                .b(MessagesChannelListFragment())
                .d(false)
                .c(query)
                .a()
        }.run { MessagesFragmentWrapper() }
    }

    /**
     * For user "u1" this gives "pending|u1", "true|u1", "false|u1" and "true" as the "accepted"
     * filter values.
     */
    fun buildChannelFilters(): List<String> {
        val userId = ChatService.userId

        return listOf(
            "pending|$userId",
            "true|$userId",
            "false|$userId",
            "true"
        )
    }
}
