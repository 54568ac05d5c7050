/*
 * Kinds of chat list item; DATE marks a divider row rather than a message.
 */
package com.drabenex.chat.data;

/**
 *         Chat message type
 */
public enum ChatMessageType {
    TEXT,
    IMAGE,
    VIDEO,
    LOCATION,
    AUDIO,
    LINK,
    FILE,
    EVENT,
    TOOLTIP,
    DATE;
}
