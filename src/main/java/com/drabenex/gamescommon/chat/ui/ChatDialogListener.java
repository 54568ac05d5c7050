/*
 * Callbacks for chat dialog actions: adding, blocking, unblocking or removing friends, deleting
 * chats, dismissing.
 */
package com.drabenex.gamescommon.chat.ui;

public interface ChatDialogListener {
    void onAddFriend();
    void onDeleteChat();
    void onDismiss();
    void onBlockFriend();
    void onUnblockFriend();
    void onRemoveFriend();
}
