package com.drabenex.crackme_chat.presentation

import android.view.View
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.CrackmeChatPlugin
import com.drabenex.crackme_chat.R
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.log.Logger
import com.sendbird.uikit.model.DialogListItem
import com.sendbird.uikit.utils.ChannelUtils
import com.sendbird.uikit.utils.DialogUtils
import channel.GroupChannel

open class CustomChannelListFragment : ChannelListFragment() {

    // Meant to be overridden by subclasses.
    open fun isAUnknownUser(): Boolean = TODO()

    override fun onItemClicked(view: View, position: Int, channel: GroupChannel) {
        val unknownSender = isAUnknownUser()

        // openChat arguments, in order: the other entry's userId, its nickname, channel.url,
        // unknownSender. Empty strings stand in when there is no other entry.
        channel.members.filter { member ->
            member.userId != ChatService.userId
        }.getOrNull(0).let { member ->
            listOf(
                member?.userId ?: "",
                member?.nickname ?: "",
                channel.url,
                unknownSender,
            )
        }.also { arguments ->
            CrackmeChatPlugin.communicationService.invokeChatListMethod(method = "openChat", arguments)
        }
    }

    override fun onItemLongClicked(view: View, position: Int, channel: GroupChannel) {
        // No menu is shown for a frozen channel.
        if (channel.isFrozen) {
            return
        }

        val delete = DialogListItem(R.string.text_channel_list_delete_chat)
        val block = DialogListItem(R.string.text_channel_list_block_user)
        val items = arrayOf(delete, block)

        // The dialog opens only while the screen is alive. Otherwise a long press does nothing.
        if (isFragmentAlive()) {
            DialogUtils.showListDialog(
                requireContext(),
                ChannelUtils.makeTitleText(requireContext(), channel),
                items,
            ) { dialog, index, item ->

                when (item.key) {
                    // Items are matched by string resource id, so their order in items doesn't
                    // matter.
                    R.string.text_channel_list_block_user -> {
                        Logger.d("block user")

                        blockUser(channel)
                    }

                    R.string.text_channel_list_delete_chat -> {
                        Logger.d("delete chat")
                        deleteChatChannel(channel)
                    }
                }
            }
        }

    }

    fun blockUser(channel: GroupChannel) {
        val otherMembers = channel.members.filter { m -> m.userId != ChatService.userId }

        if (otherMembers.isNotEmpty()) {
            val blockedMember = otherMembers.first()

            listOf(
                blockedMember.userId,
                blockedMember.nickname,
                channel.url,
            ).also { arguments ->
                CrackmeChatPlugin.communicationService.invokeChatListMethod(method = "blockUser", arguments)
            }
        } else {
            // No blockUser call is made in this case.
            Logger.v("The chat has no members beside the current user. Won't block anyone.")
        }
    }

    fun deleteChatChannel(channel: GroupChannel) {
        // deleteChat always sends two arguments: the channel url first, then the other entry's userId, or an
        // empty string if there is none.
        val arguments = mutableListOf(channel.url)

        channel.members.filter { member ->
            member.userId != ChatService.userId
        }.getOrNull(0).also { member ->
            arguments.add(
                member?.userId ?: "",
            )
        }

        CrackmeChatPlugin.communicationService.invokeChatListMethod(method = "deleteChat", arguments)
    }
}
