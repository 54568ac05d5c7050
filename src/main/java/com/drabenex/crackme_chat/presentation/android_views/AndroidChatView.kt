/*
 * Shows a Sendbird chat channel as a Flutter platform view. The constructor stores the channel URL
 * in a shared companion field and then has the base class attach a fragment. createFragment
 * registers a channel fragment provider and returns a ChatFragmentWrapper. That wrapper later
 * reads the stored URL and asks the provider for the real ChannelFragment.
 */
package com.drabenex.crackme_chat.presentation.android_views

import android.content.Context
import androidx.fragment.app.Fragment
import com.drabenex.crackme_chat.R
import com.drabenex.crackme_chat.presentation.CustomChannelFragment
import com.sendbird.uikit.fragments.ChannelFragment
import com.sendbird.uikit.model.TextUIConfig
import com.sendbird.uikit.providers.ChannelFragmentProvider
import com.sendbird.uikit.providers.FragmentProviders

class AndroidChatView(context: Context, channelUrl: String) : BasePlatformView(context) {

    init {
        // This must run before createAndAttachFragment so the wrapper can find the URL. The field
        // is shared, so each new AndroidChatView overwrites the URL of the previous one.
        AndroidChatView.channelUrl = channelUrl
        createAndAttachFragment()
    }

    override fun createFragment(): Fragment {
        // The theme is read once here, so the provider uses the mode that was current when the
        // fragment was created.
        val theme = themeStyle
        val textUIConfig = TextUIConfig.Builder()
            .setCustomFontRes(R.font.brandon)
            .build()

        // This replaces the process-wide channel provider. The lambda's channelUrl is whatever the
        // wrapper passes, not the constructor argument.
        FragmentProviders.channel = ChannelFragmentProvider { channelUrl, savedInstanceState ->
            ChannelFragment.Builder(channelUrl, theme)
                .setUseHeader(false)
                .setCustomFragment(CustomChannelFragment()) // use the custom channel fragment
                .setOnHeaderLeftButtonClickListener {
                    goBack()
                }
                .setMessageTextUIConfig(textUIConfig, textUIConfig)
                .setUseInputLeftButton(true)
                .withArguments(savedInstanceState)
                .build()
        }

        return ChatFragmentWrapper()
    }

    fun goBack() {
        contextService.toActivity(context)?.let { activity ->
            (activity.supportFragmentManager ?: return).let { fm ->
                if (fm.backStackEntryCount > 0) {
                    // Inner fragments are popped first. When the back stack is empty, the
                    // activity's own back handling runs instead.
                    fm.popBackStack()
                } else {
                    activity.onBackPressed()
                }
            }
        }
    }

    companion object {
        // read by ChatFragmentWrapper when it embeds the channel fragment
        var channelUrl: String? = null
    }
}
