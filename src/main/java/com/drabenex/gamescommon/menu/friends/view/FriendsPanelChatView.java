package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;

/**
 * A chat row of the friends panel: the other user's name, with the count of unread messages when
 * there are any, over the last message.
 */
public class FriendsPanelChatView extends LinearLayout {

    private final TextView nameView;
    private final TextView lastTextView;

    public FriendsPanelChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        lastTextView = new TextView(context);
        lastTextView.setSingleLine(true);
        addView(nameView);
        addView(lastTextView);
    }

    public void loadData(ChatHeaderDTO chatHeader) {
        String name = chatHeader.getUser() != null ? chatHeader.getUser().getName() : "";
        nameView.setText(chatHeader.getUnreadCount() > 0 ? name + " (" + chatHeader.getUnreadCount() + ")" : name);
        lastTextView.setText(chatHeader.getLastText());
    }
}
