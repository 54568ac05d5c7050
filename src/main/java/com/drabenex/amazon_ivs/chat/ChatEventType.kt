package com.drabenex.amazon_ivs.chat

/**
 * The two kinds of chat traffic that ChatEventStreamHandler forwards to Dart.
 */
enum class ChatEventType {
    MESSAGE,
    EVENT
}
