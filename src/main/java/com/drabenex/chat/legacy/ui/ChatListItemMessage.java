/*
 * List item of type MESSAGE that shows either literal text or a string resource in a
 * ChatListItemMessageView. getView reuses or creates the view and chooses which source to display.
 * equals extends the parent's comparison with both the text and the resource id.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class ChatListItemMessage extends FriendsPanelItem {

    /**
     * Zero means no resource id was given; getView treats only positive ids as set.
     */
    private int messageResid;
    private String message;

    public ChatListItemMessage(FriendsPanelSection section) {
        super(FriendsPanelItemType.MESSAGE, section);
    }

    public ChatListItemMessage(FriendsPanelSection section, int messageResid) {
        this(section);
        this.messageResid = messageResid;
    }

    public ChatListItemMessage(FriendsPanelSection section, String message) {
        this(section);
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        // An exact class match is required, so an instance of a subclass never equals this item.
        if (ChatListItemMessage.class != obj.getClass()) return false;
        ChatListItemMessage other = (ChatListItemMessage) obj;
        if (message == null) {
            if (other.message != null) return false;
        } else if (!message.equals(other.message)) return false;
        if (messageResid != other.messageResid) return false;
        return true;
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        ChatListItemMessageView view;
        if (convertView == null) {
            view = new ChatListItemMessageView(context);
        } else {
            view = (ChatListItemMessageView) convertView;
        }
        // A non-empty string takes priority over the resource id. When neither is set, the view's
        // text is left as it was.
        if (!TextUtils.isEmpty(message)) {
            view.setMessage(message);
        } else if (messageResid > 0) {
            view.setMessage(messageResid);
        }
        return view;
    }
}
