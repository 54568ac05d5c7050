/*
 * Shows a filtered list of Sendbird group channels as a Flutter platform view. createFragment
 * builds a channel query filtered on "accepted" metadata and registers a channel-list provider
 * that uses it. It then returns a MessagesFragmentWrapper, which calls that provider to obtain the
 * list fragment.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import androidx.fragment.app.Fragment
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.presentation.MessagesChannelListFragment
import com.sendbird.uikit.fragments.ChannelListFragment
import channel.GroupChannel
import com.sendbird.uikit.providers.ChannelListFragmentProvider
import com.sendbird.uikit.providers.FragmentProviders
import app.query2.GroupChannelListQuery

class AndroidMessagesView(context: Context) : BasePlatformView(context) {

    init {
        createAndAttachFragment()
    }

    override fun createFragment(): Fragment {
        val queryParams = GroupChannelListQuery().apply {
            // A channel matches if its "accepted" metadata equals any value in the list.
            setMetadataKeyAndValues("accepted", buildChannelFilters())
        }
        val query = GroupChannel.createGroupChannelListQuery(queryParams)

        // The provider is global, so the most recently created messages view decides which query
        // the wrapper uses.
        FragmentProviders.channelList = ChannelListFragmentProvider {
            ChannelListFragment.Builder(themeStyle)
                .setCustomFragment(MessagesChannelListFragment())
                .setUseHeader(false)
                .setGroupChannelListQuery(query)
                .build()
        }
        // The provider is set for the wrapper, which is what gets returned.
        return MessagesFragmentWrapper()
    }

    /**
     * For userId "u1" this yields "pending|u1", "true|u1", "false|u1" and "true".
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
