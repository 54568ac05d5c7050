package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import androidx.fragment.app.Fragment

/** The chat requests screen shown inside Flutter: the wrapper builds the requests list. */
class AndroidRequestsView(context: Context) : BasePlatformView(context) {

    init {
        createAndAttachFragment()
    }

    override fun createFragment(): Fragment = RequestsFragmentWrapper()
}
