// Stand-in for the chat UI kit's fragment providers (com.sendbird.uikit, not served by the registry): the factories that build the kit's
// channel and channel list screens; an app sets its own to build its subclasses.
package com.sendbird.uikit.providers

import android.os.Bundle
import com.sendbird.uikit.fragments.ChannelFragment
import com.sendbird.uikit.fragments.ChannelListFragment

fun interface ChannelFragmentProvider {
    fun provide(channelUrl: String, args: Bundle): ChannelFragment
}

fun interface ChannelListFragmentProvider {
    fun provide(args: Bundle): ChannelListFragment
}

object FragmentProviders {
    var channel: ChannelFragmentProvider = ChannelFragmentProvider { channelUrl, args ->
        ChannelFragment.Builder(channelUrl, 0).withArguments(args).build()
    }

    var channelList: ChannelListFragmentProvider = ChannelListFragmentProvider { args ->
        ChannelListFragment.Builder(0).withArguments(args).build()
    }
}
