/*
 * Row for a single user, holding the user record it displays. Two user rows are equal when section
 * and type match and both user ids are equal. Null users and null ids are checked explicitly
 * before any id is read. getView binds the user onto a new or recycled user view.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelUserView;

public class FriendsPanelItemUser extends FriendsPanelItem {

	private UserDTO user;

	public FriendsPanelItemUser(FriendsPanelSection section, UserDTO user) {
		super(FriendsPanelItemType.USER, section);
		this.user = user;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (FriendsPanelItemUser.class != obj.getClass())
			return false;
		FriendsPanelItemUser other = (FriendsPanelItemUser) obj;
		// Two null users match each other, while a null user never matches a non-null one.
		if (this.user == null) {
			if (other.user != null)
				return false;
		} else if (other.user == null)
			return false;
		else if (this.user.getId() == null) {
			// Two null ids count as equal.
			if (other.user.getId() != null)
				return false;
		} else if (!this.user.getId().equals(other.user.getId()))
			return false;
		return true;
	}

	public UserDTO getUser() {
		return this.user;
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		FriendsPanelUserView view;
		if (convertView == null) {
			view = new FriendsPanelUserView(context);
		} else
			view = (FriendsPanelUserView) convertView;
		// Data is rebound on every call, so a recycled view shows this user and not the previous
		// one.
		view.loadData(this.user);
		return view;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}

}
