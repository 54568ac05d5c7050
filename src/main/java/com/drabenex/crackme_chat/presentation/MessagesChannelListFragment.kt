package com.drabenex.crackme_chat.presentation

/** The list of the chats with users the current user knows. */
class MessagesChannelListFragment : CustomChannelListFragment() {
    override fun isAUnknownUser(): Boolean = false
}
