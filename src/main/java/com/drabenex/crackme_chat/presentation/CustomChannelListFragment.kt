package com.drabenex.crackme_chat.presentation

import android.view.View
import com.drabenex.crackme_chat.ChatService
import com.drabenex.crackme_chat.CrackmeChatPlugin
import com.drabenex.crackme_chat.R
import com.sendbird.uikit.fragments.p2_2
import bs.c
import `as`.a_2
import channel.t0_2
import permissions.b_2
import permissions.p_2

open class CustomChannelListFragment : p2_2() {

    // Meant to be overridden by subclasses.
    open fun isAUnknownUser(): Boolean = TODO()

    override fun j0(view: View, position: Int, channel: t0_2) {
        val unknownSender = isAUnknownUser()

        // openChat arguments, in order: the other entry's n(), its i(), channel.h0(),
        // unknownSender. Empty strings stand in when there is no other entry.
        channel.U1().filter { member ->
            member.n() != ChatService.userId
        }.getOrNull(0).let { member ->
            listOf(
                member?.n() ?: "",
                member?.i() ?: "",
                channel.h0(),
                unknownSender,
            )
        }.also { arguments ->
            CrackmeChatPlugin.communicationService.invokeChatListMethod(method = "openChat", arguments)
        }
    }

    override fun k0(view: View, position: Int, channel: t0_2) {
        // No menu is shown when t2() is true.
        if (channel.t2()) {
            return
        }

        val delete = c(R.string.text_channel_list_delete_chat)
        val block = c(R.string.text_channel_list_block_user)
        val items = arrayOf(delete, block)

        // The dialog opens only when h() is true. Otherwise a long press does nothing.
        if (h()) {
            p_2.C(
                requireContext(),
                b_2.h(requireContext(), channel),
                items,
            ) { dialog, index, item ->

                when (item.b()) {
                    // Items are matched by string resource id, so their order in items doesn't
                    // matter.
                    R.string.text_channel_list_block_user -> {
                        a_2.d("block user")

                        blockUser(channel)
                    }

                    R.string.text_channel_list_delete_chat -> {
                        a_2.d("delete chat")
                        deleteChatChannel(channel)
                    }
                }
            }
        }

    }

    fun blockUser(channel: t0_2) {
        val otherMembers = channel.U1().filter { m -> m.n() != ChatService.userId }

        if (otherMembers.isNotEmpty()) {
            val blockedMember = otherMembers.first()

            listOf(
                blockedMember.n(),
                blockedMember.i(),
                channel.h0(),
            ).also { arguments ->
                CrackmeChatPlugin.communicationService.invokeChatListMethod(method = "blockUser", arguments)
            }
        } else {
            // No blockUser call is made in this case.
            a_2.v("The chat has no members beside the current user. Won't block anyone.")
        }
    }

    fun deleteChatChannel(channel: t0_2) {
        // deleteChat always sends two arguments: h0() first, then the other entry's n(), or an
        // empty string if there is none.
        val arguments = mutableListOf(channel.h0())

        channel.U1().filter { member ->
            member.n() != ChatService.userId
        }.getOrNull(0).also { member ->
            arguments.add(
                member?.n() ?: "",
            )
        }

        CrackmeChatPlugin.communicationService.invokeChatListMethod(method = "deleteChat", arguments)
    }
}
