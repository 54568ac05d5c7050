/*
 * Row at the end of a section that offers to load further items, shown either as a button or as a
 * progress state depending on isLoading. The item list drops a trailing row of this type when a
 * batch is appended, so callers can add a fresh one after the new items.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelMoreView;

public class FriendsPanelItemMore extends FriendsPanelItem {

	/**
	 * Set by callers while a fetch runs; getView reads it on every bind.
	 */
	private boolean isLoading;

	public FriendsPanelItemMore(FriendsPanelSection section) {
		super(FriendsPanelItemType.VIEW_MORE, section);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (FriendsPanelItemMore.class != obj.getClass())
			return false;
		FriendsPanelItemMore other = (FriendsPanelItemMore) obj;
		if (this.isLoading != other.isLoading)
			return false;
		return true;
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		FriendsPanelMoreView view;
		if (convertView == null) {
			view = new FriendsPanelMoreView(context);
		} else
			view = (FriendsPanelMoreView) convertView;

		// One of the two branches runs on recycled views too, so a view that last showed loading
		// switches back to the button.
		if (this.isLoading)
			view.enableLoading();
		else
			view.enableButton();
		return view;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false, which keeps the
		// hash consistent with equals on isLoading.
		result = prime * result + (this.isLoading ? 1231 : 1237);
		return result;
	}

	public boolean isLoading() {
		return this.isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

}
