package com.drabenex.crackme_chat.presentation.android_views

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentWrapper
import fs.s0_2

class ChatFragmentWrapper : FragmentWrapper() {

    override fun embeddedFragment(savedInstanceState: Bundle?): Fragment {

        Log.d(
            "[Chat]", ChatFragmentWrapper::class.java.simpleName +
                    ": embeddedFragment with savedInstanceState: " + savedInstanceState
        )

        // Throws if no AndroidChatView has set channelUrl; a missing saved state becomes an empty
        // Bundle.
        return s0_2.B().a(AndroidChatView.channelUrl!!, savedInstanceState ?: Bundle())
    }
}
