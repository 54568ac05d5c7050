/*
 * Builds a list row entirely in code: a RelativeLayout holding one full-width TextView, centred
 * and padded, whose text is set from a string or a string resource id.
 */
package com.drabenex.chat.legacy.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row view with one centred text, given as a string or as a string resource id.
 */
public class ChatListItemMessageView extends RelativeLayout {

    protected TextView message;

    public ChatListItemMessageView(Context context) {
        super(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // Converts 12 density-independent pixels to pixels, and the int cast drops the fraction.
        // At density 2.0 this gives 24, and at 1.33 it gives 15 (15.96 truncated).
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(message, params);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * resid must name a string resource, because TextView looks it up and throws when it is not
     * found.
     */
    public void setMessage(int resid) {
        message.setText(resid);
    }
}
