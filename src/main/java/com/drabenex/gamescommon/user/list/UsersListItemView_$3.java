/*
 * Forwards clicks on the item's chat image to onChatClicked of the UsersListItemView_ given at
 * construction.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;

class UsersListItemView_$3
    implements View.OnClickListener
{
    final UsersListItemView_ listItemView;

	UsersListItemView_$3(UsersListItemView_ itemView)
	{
		listItemView = itemView;
	}

	@Override
	public void onClick(View view)
	{
		listItemView.onChatClicked(view);
	}
}
