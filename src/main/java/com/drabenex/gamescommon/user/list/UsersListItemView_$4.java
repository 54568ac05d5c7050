/*
 * Forwards long clicks on the chat image to onChatLongClick and always returns true, marking each
 * long click consumed.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class UsersListItemView_$4
    implements View.OnLongClickListener
{
    final UsersListItemView_ listItemView;

	UsersListItemView_$4(UsersListItemView_ itemView)
	{
		listItemView = itemView;
	}

	@Override
	public boolean onLongClick(View view)
	{
		listItemView.onChatLongClick(view);
		return true;
	}
}
