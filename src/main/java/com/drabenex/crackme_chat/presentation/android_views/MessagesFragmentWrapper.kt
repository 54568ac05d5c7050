/*
 * Supplies the channel-list fragment for an AndroidMessagesView from the globally registered
 * provider, passing an empty Bundle when no saved state exists.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentWrapper
import com.sendbird.uikit.providers.FragmentProviders

class MessagesFragmentWrapper : FragmentWrapper() {

    override fun embeddedFragment(savedInstanceState: Bundle?): Fragment {
        return FragmentProviders.channelList.provide(savedInstanceState ?: Bundle())
    }
}
