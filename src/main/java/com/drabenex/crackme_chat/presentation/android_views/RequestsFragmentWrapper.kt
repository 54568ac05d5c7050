package com.drabenex.crackme_chat.presentation.android_views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentWrapper
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.R
import com.drabenex.crackme_chat.presentation.RequestsChannelListFragment
import com.sendbird.uikit.fragments.p2_2
import com.sendbird.uikit.q_2
import channel.t0_2
import app.query2.h

class RequestsFragmentWrapper : FragmentWrapper() {

    /**
     * Same light/dark choice as BasePlatformView.themeStyle.
     */
    val themeStyle: Int
        get() = if (q_2.z() == q_2.d.Light) {
            R.style.AppThemeCustom_Sendbird
        } else {
            R.style.AppThemeCustom_Sendbird_dark
        }

    override fun embeddedFragment(savedInstanceState: Bundle?): Fragment {
        val queryParams = h().apply {
            // A single "rejected" filter value, e.g. "true|u1" for user "u1"; the user id is read
            // each time the fragment is built.
            c0("rejected", listOf("true|${ChatService.userId}"))
        }

        return p2_2.a_2(themeStyle)
            .d(false)
            .c(t0_2.n0.e(queryParams))
            .b(RequestsChannelListFragment())
            .a()
    }
}
