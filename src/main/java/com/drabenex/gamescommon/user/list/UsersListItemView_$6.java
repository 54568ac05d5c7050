/*
 * Forwards long clicks on the play image to onPlayLongClick and always returns true, marking each
 * long click consumed.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class UsersListItemView_$6
    implements View.OnLongClickListener
{
    final UsersListItemView_ listItemView;

	UsersListItemView_$6(UsersListItemView_ itemView)
	{
		listItemView = itemView;
	}

	@Override
	public boolean onLongClick(View view)
	{
		listItemView.onPlayLongClick(view);
		return true;
	}
}
