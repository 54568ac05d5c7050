/*
 * Exposes the sectioned item list to an Android list view, handing counting and lookup to the list
 * and row creation to each item. Every mutator forwards to the list and then notifies observers so
 * the view redraws.
 */
package com.drabenex.gamescommon.menu.friends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

import java.util.Collection;

public class FriendsPanelListAdapter extends BaseAdapter {

	Context mContext;
	FriendsPanelItemList mItems;

	public FriendsPanelListAdapter(Context context) {
		this.mContext = context;
		this.mItems = new FriendsPanelItemList();
	}

	public void addSectionItems(FriendsPanelSection section, Collection<? extends FriendsPanelItem> items) {
		this.mItems.addSectionItems(section, items);
		notifyDataSetChanged();
	}

	public void clear() {
		this.mItems.clear();
		// Invalidation, rather than a change notice, tells observers that the old data is no
		// longer valid.
		notifyDataSetInvalidated();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list view ask isEnabled for each row.
		return false;
	}

	@Override
	public int getCount() {
		return this.mItems.size();
	}

	@Override
	public Object getItem(int i) {
		return this.mItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the flat position, so it shifts whenever rows are added or removed above it.
		return i;
	}

	@Override
	public int getItemViewType(int i) {
		// The ordinal always stays below getViewTypeCount, as the adapter contract requires. Rows
		// of one type are handed back only recycled views of that same type, which the items'
		// casts of convertView depend on.
		return this.mItems.get(i).getType().ordinal();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		return this.mItems.get(i).getView(this.mContext, convertView, this);
	}

	@Override
	public int getViewTypeCount() {
		return FriendsPanelItemType.values().length;
	}

	@Override
	public boolean isEnabled(int i) {
		// Header, loading and message rows come out disabled because their type is not selectable.
		return this.mItems.get(i).getType().isSelectable();
	}

	public void removeSection(FriendsPanelSection section) {
		this.mItems.clearSection(section);
		notifyDataSetChanged();
	}

	public void setSectionItems(FriendsPanelSection section, Collection<? extends FriendsPanelItem> items) {
		this.mItems.setSectionItems(section, items);
		notifyDataSetChanged();
	}

}
