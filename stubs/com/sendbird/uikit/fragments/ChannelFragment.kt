// Stand-in for the chat UI kit's channel screen (com.sendbird.uikit, not served by the registry): it finds its group channel by URL and
// sends the typed messages through it; the kit's message list and input views are not rebuilt (the screen is an empty
// frame). The hooks the app's subclass overrides: a message tap, the send, and the pickers of the input's left button.
package com.sendbird.uikit.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import channel.GroupChannel
import chat.message.BaseMessage
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.uikit.model.TextUIConfig

open class ChannelFragment : Fragment() {
    /** The channel of the screen, once it is found. */
    var channel: GroupChannel? = null
        private set

    internal var onHeaderLeftButtonClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelUrl = arguments?.getString(KEY_CHANNEL_URL) ?: return
        GroupChannel.getChannel(channelUrl) { found, _ -> channel = found }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** A tap on a message of the list. */
    open fun onItemClicked(view: View, position: Int, message: BaseMessage) = Unit

    /** Sends the message typed in the input. */
    open fun sendUserMessage(params: UserMessageCreateParams) {
        channel?.sendUserMessage(params, null)
    }

    open fun takeCamera() = Unit
    open fun takeFile() = Unit
    open fun takePhoto() = Unit
    open fun takeVideo() = Unit
    open fun takeVoiceRecorder() = Unit

    class Builder(channelUrl: String, themeResId: Int) {
        private val args = Bundle().apply {
            putString(KEY_CHANNEL_URL, channelUrl)
            putInt(KEY_THEME_RES_ID, themeResId)
        }
        private var fragment: ChannelFragment? = null
        private var headerLeftListener: View.OnClickListener? = null

        fun setUseHeader(useHeader: Boolean) = apply { args.putBoolean(KEY_USE_HEADER, useHeader) }
        fun setCustomFragment(fragment: ChannelFragment) = apply { this.fragment = fragment }
        fun setOnHeaderLeftButtonClickListener(listener: View.OnClickListener) = apply { headerLeftListener = listener }
        fun setMessageTextUIConfig(sent: TextUIConfig?, received: TextUIConfig?) = apply {
            sent?.customFontRes?.let { args.putInt(KEY_SENT_FONT, it) }
            received?.customFontRes?.let { args.putInt(KEY_RECEIVED_FONT, it) }
        }
        fun setUseInputLeftButton(use: Boolean) = apply { args.putBoolean(KEY_USE_INPUT_LEFT_BUTTON, use) }
        fun withArguments(arguments: Bundle) = apply { args.putAll(arguments) }

        fun build(): ChannelFragment = (fragment ?: ChannelFragment()).also {
            it.arguments = args
            it.onHeaderLeftButtonClickListener = headerLeftListener
        }
    }

    companion object {
        const val KEY_CHANNEL_URL = "KEY_CHANNEL_URL"
        const val KEY_THEME_RES_ID = "KEY_THEME_RES_ID"
        const val KEY_USE_HEADER = "KEY_USE_HEADER"
        const val KEY_USE_INPUT_LEFT_BUTTON = "KEY_USE_INPUT_LEFT_BUTTON"
        const val KEY_SENT_FONT = "KEY_SENT_FONT"
        const val KEY_RECEIVED_FONT = "KEY_RECEIVED_FONT"
    }
}
