package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.R;

public class FriendsListNotFoundView extends LinearLayout {

	public FriendsListNotFoundView(Context context) {
		super(context);	
		// Reuses the generic list message layout; no text is set here.
		inflate(context, R.layout.list_message_layout, this);
	}
}
