/*
 * Base for every panel row: it carries the row's section and type and builds its own view for the
 * adapter. Equality and hash codes rest on class, section and type, and subclasses narrow equality
 * with their own fields, which the item list's duplicate check relies on.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

public abstract class  FriendsPanelItem {

	protected FriendsPanelSection mSection;

	protected FriendsPanelItemType mType;

	protected FriendsPanelItem(FriendsPanelItemType type, FriendsPanelSection section) {
		this.mType = type;
		this.mSection = section;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class match keeps an item from equaling one of a different subclass that has
		// the same section and type.
		if (getClass() != obj.getClass())
			return false;
		FriendsPanelItem other = (FriendsPanelItem) obj;
		if (this.mSection != other.mSection)
			return false;
		if (this.mType != other.mType)
			return false;
		return true;
	}

	public FriendsPanelSection getSection() {
		return this.mSection;
	}

	public FriendsPanelItemType getType() {
		return this.mType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: the hash works out as 31 * (31 * 1 + sectionHash) + typeHash, with a null field
		// counting as 0.
		result = prime * result + ((this.mSection == null) ? 0 : this.mSection.hashCode());
		result = prime * result + ((this.mType == null) ? 0 : this.mType.hashCode());
		return result;
	}

	/**
	 * Implementations may reuse convertView, which the adapter only passes for rows of the same
	 * type.
	 */
	public abstract View getView(Context context, View convertView, BaseAdapter adapter);

	public void setType(FriendsPanelItemType type) {
		this.mType = type;
	}

	public void setmSection(FriendsPanelSection section) {
		this.mSection = section;
	}

}
