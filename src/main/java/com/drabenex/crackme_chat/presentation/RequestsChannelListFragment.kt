package com.drabenex.crackme_chat.presentation

/** The list of the chat requests of users the current user doesn't know. */
class RequestsChannelListFragment : CustomChannelListFragment() {
    override fun isAUnknownUser(): Boolean = true
}
