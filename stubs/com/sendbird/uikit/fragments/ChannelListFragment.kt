// Stand-in for the chat UI kit's channel list screen (com.sendbird.uikit, not served by the registry): it keeps the list query of its
// channels; the kit's list views are not rebuilt (the screen is an empty frame). The hooks the app's subclass
// overrides: a tap and a long press on a channel.
package com.sendbird.uikit.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import channel.GroupChannel
import chat.query.GroupChannelListQuery

open class ChannelListFragment : Fragment() {
    /** The query of the listed channels. */
    var query: GroupChannelListQuery? = null
        internal set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    open fun onItemClicked(view: View, position: Int, channel: GroupChannel) = Unit

    open fun onItemLongClicked(view: View, position: Int, channel: GroupChannel) = Unit

    /** The screen is added to its activity and not being removed. */
    fun isFragmentAlive(): Boolean = isAdded && !isRemoving && !isDetached

    class Builder(themeResId: Int) {
        private val args = Bundle().apply { putInt(KEY_THEME_RES_ID, themeResId) }
        private var fragment: ChannelListFragment? = null
        private var query: GroupChannelListQuery? = null

        fun setCustomFragment(fragment: ChannelListFragment) = apply { this.fragment = fragment }
        fun setUseHeader(useHeader: Boolean) = apply { args.putBoolean(KEY_USE_HEADER, useHeader) }
        fun setGroupChannelListQuery(query: GroupChannelListQuery) = apply { this.query = query }
        fun withArguments(arguments: Bundle) = apply { args.putAll(arguments) }

        fun build(): ChannelListFragment = (fragment ?: ChannelListFragment()).also {
            it.arguments = args
            it.query = query
        }
    }

    companion object {
        const val KEY_THEME_RES_ID = "KEY_THEME_RES_ID"
        const val KEY_USE_HEADER = "KEY_USE_HEADER"
    }
}
