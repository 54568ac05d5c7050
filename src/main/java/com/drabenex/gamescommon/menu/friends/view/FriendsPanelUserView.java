/*
 * A single-text row whose 16dp padding is converted to pixels with the screen density. loadData
 * shows UserDTO.getName, that is, the allowed Facebook name or the username.
 */
package com.drabenex.gamescommon.menu.friends.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * A user row of the friends panel: the user's name.
 */
public class FriendsPanelUserView extends TextView {

    public FriendsPanelUserView(Context context) {
        super(context);
        // For example, a density of 2.0 gives 32px and 1.5 gives 24px; Math.round keeps fractional
        // densities exact.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void loadData(UserDTO user) {
        // A null user clears the text, so a recycled row does not show the previous user's name.
        setText(user != null ? user.getName() : null);
    }
}
