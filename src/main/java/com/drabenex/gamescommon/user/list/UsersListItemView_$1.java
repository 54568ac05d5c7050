/*
 * Forwards clicks on the item's avatar view to onAvatarClick of the UsersListItemView_ given at
 * construction.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class UsersListItemView_$1
    implements View.OnClickListener
{
    final UsersListItemView_ listItemView;

	UsersListItemView_$1(UsersListItemView_ itemView)
	{
		listItemView = itemView;
	}

	@Override
	public void onClick(View view)
	{
		listItemView.onAvatarClick(view);
	}
}
