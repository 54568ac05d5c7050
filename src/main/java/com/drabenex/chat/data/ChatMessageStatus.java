/*
 * Delivery states a chat message can take; new messages begin as SENDING.
 */
package com.drabenex.chat.data;

/**
 *         Chat message status.
 */
public enum ChatMessageStatus {
    SENDING,
    SENDING_ERROR,
    SENT_UNREAD,
    SENT_READED,
    RECEIVED;
}
