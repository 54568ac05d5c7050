/*
 * A bare LinearLayout with no inflated layout, children or behaviour of its own.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.widget.LinearLayout;

public class FriendsListNotFoundView extends LinearLayout {

	public FriendsListNotFoundView(Context context) {
		super(context);	
	}
}
