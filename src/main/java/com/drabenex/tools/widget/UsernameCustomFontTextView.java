package com.drabenex.tools.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * CustomFontTextView for a player's name on the profile pages: setUsername shows the name as it is,
 * setUsernameWithArroba shows the username as a handle ("@name"). An empty value hides the view.
 */
public class UsernameCustomFontTextView extends CustomFontTextView {

    public UsernameCustomFontTextView(Context context) {
        super(context);
    }

    public UsernameCustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsernameCustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsername(String username) {
        show(username);
    }

    public void setUsernameWithArroba(String username) {
        show(TextUtils.isEmpty(username) ? username : "@" + username);
    }

    private void show(String text) {
        setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
