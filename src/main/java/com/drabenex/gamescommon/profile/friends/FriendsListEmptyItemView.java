/*
 * A placeholder row that only inflates friends_list_empty_item_layout into itself; it has no data
 * to fill and no listeners.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.R;

//for user without friends
public class FriendsListEmptyItemView extends LinearLayout {

	public FriendsListEmptyItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.friends_list_empty_item_layout, this);
	}

}
