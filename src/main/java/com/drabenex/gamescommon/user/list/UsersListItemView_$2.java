/*
 * Forwards clicks on the item's follow view to onFollowClicked of the UsersListItemView_ given at
 * construction.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class UsersListItemView_$2
    implements View.OnClickListener
{
    final UsersListItemView_ listItemView;

	UsersListItemView_$2(UsersListItemView_ itemView)
	{
		listItemView = itemView;
	}

	@Override
	public void onClick(View view)
	{
		listItemView.onFollowClicked(view);
	}
}
