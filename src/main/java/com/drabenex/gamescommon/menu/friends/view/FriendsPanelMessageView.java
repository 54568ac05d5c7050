package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A row of the friends panel that shows one message, given as text or as a string resource.
 */
public class FriendsPanelMessageView extends TextView {

    public FriendsPanelMessageView(Context context) {
        super(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
    }

    public void setMessage(String message) {
        setText(message);
    }

    public void setMessage(int messageResId) {
        setText(messageResId);
    }
}
