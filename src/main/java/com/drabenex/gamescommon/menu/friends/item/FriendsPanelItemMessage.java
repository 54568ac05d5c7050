/*
 * Row that shows a message in a section, given either as text or as a string resource id. Equality
 * adds the text and the resource id to the base comparison. getView prefers non-empty text, then a
 * positive resource id; with neither, setMessage is not called and a recycled view keeps what it
 * showed before.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelMessageView;

public class FriendsPanelItemMessage extends FriendsPanelItem {

	/**
	 * Set only by the String constructor; null otherwise.
	 */
	private String message;

	/**
	 * Set only by the int constructor; otherwise it stays 0, which getView treats as having no
	 * resource.
	 */
	private int messageResid;

	public FriendsPanelItemMessage(FriendsPanelSection section) {
		super(FriendsPanelItemType.MESSAGE, section);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Requires an exact class match on this type, in addition to the base check.
		if (FriendsPanelItemMessage.class != obj.getClass())
			return false;
		FriendsPanelItemMessage other = (FriendsPanelItemMessage) obj;
		if (this.message == null) {
			if (other.message != null)
				return false;
		} else if (!this.message.equals(other.message))
			return false;
		if (this.messageResid != other.messageResid)
			return false;
		return true;
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		FriendsPanelMessageView view;
		if (convertView == null) {
			view = new FriendsPanelMessageView(context);
		} else
			view = (FriendsPanelMessageView) convertView;
		// TextUtils.isEmpty treats null and empty text alike, so both fall through to the resource
		// id.
		if (!TextUtils.isEmpty(this.message)) {
			view.setMessage(this.message);
		} else if (this.messageResid > 0)
			view.setMessage(this.messageResid);
		return view;
	}

	public FriendsPanelItemMessage(FriendsPanelSection section, String message) {
		this(section);
		this.message = message;
	}

	public FriendsPanelItemMessage(FriendsPanelSection section, int messageResid) {
		this(section);
		this.messageResid = messageResid;
	}

}
