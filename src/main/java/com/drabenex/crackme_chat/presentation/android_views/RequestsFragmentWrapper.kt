/*
 * Builds a Sendbird channel-list fragment of rejected channels for the current user. Unlike the
 * messages wrapper, it uses no provider; it creates a new query and fragment on every
 * embeddedFragment call.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentWrapper
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.R
import com.drabenex.crackme_chat.presentation.RequestsChannelListFragment
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.SendbirdUIKit
import channel.GroupChannel
import app.query2.GroupChannelListQuery

class RequestsFragmentWrapper : FragmentWrapper() {

    /**
     * Uses the same light/dark choice as BasePlatformView, evaluated on each access.
     */
    val themeStyle: Int
        get() = if (SendbirdUIKit.defaultThemeMode == SendbirdUIKit.ThemeMode.Light) {
            R.style.AppThemeCustom_Sendbird
        } else {
            R.style.AppThemeCustom_Sendbird_dark
        }

    override fun embeddedFragment(savedInstanceState: Bundle?): Fragment {
        val queryParams = GroupChannelListQuery().apply {
            // For userId "u1", only channels whose "rejected" metadata equals "true|u1" are
            // listed.
            setMetadataKeyAndValues("rejected", listOf("true|${ChatService.userId}"))
        }

        return ChannelListFragment.Builder(themeStyle)
            .setUseHeader(false)
            .setGroupChannelListQuery(GroupChannel.createGroupChannelListQuery(queryParams))
            .setCustomFragment(RequestsChannelListFragment())
            .build()
    }
}
