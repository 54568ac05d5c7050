package com.amazonaws.ivs.chat.messaging.requests

/** Stand-in for the Amazon IVS chat request actions (ivs-chat-messaging, not served). */
enum class RequestAction { SEND_MESSAGE, DELETE_MESSAGE, DISCONNECT_USER }
