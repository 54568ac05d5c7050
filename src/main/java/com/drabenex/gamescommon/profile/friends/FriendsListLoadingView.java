/*
 * Plain FrameLayout for the loading row; FriendsListLoadingView_ inflates its contents.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.widget.FrameLayout;

public class FriendsListLoadingView extends FrameLayout {

    public FriendsListLoadingView(Context context) {
        super(context);
    }

}
