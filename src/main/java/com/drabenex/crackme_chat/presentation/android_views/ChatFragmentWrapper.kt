/*
 * Supplies the fragment for an AndroidChatView by calling the globally registered channel provider
 * with the most recently stored channel URL.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentWrapper
import com.sendbird.uikit.providers.FragmentProviders

class ChatFragmentWrapper : FragmentWrapper() {

    override fun embeddedFragment(savedInstanceState: Bundle?): Fragment {

        Log.d(
            "[Chat]", ChatFragmentWrapper::class.java.simpleName +
                    ": embeddedFragment with savedInstanceState: " + savedInstanceState
        )

        // This throws if no AndroidChatView has set the URL yet. A null saved state is replaced by
        // an empty Bundle.
        return FragmentProviders.channel.provide(AndroidChatView.channelUrl!!, savedInstanceState ?: Bundle())
    }
}
