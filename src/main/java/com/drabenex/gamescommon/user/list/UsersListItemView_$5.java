/*
 * Forwards clicks on the item's play image to onPlayClicked of the UsersListItemView_ given at
 * construction.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class UsersListItemView_$5
    implements View.OnClickListener
{
    final UsersListItemView_ listItemView;

	UsersListItemView_$5(UsersListItemView_ itemView)
	{
		listItemView = itemView;
	}

	@Override
	public void onClick(View view)
	{
		listItemView.onPlayClicked(view);
	}
}
