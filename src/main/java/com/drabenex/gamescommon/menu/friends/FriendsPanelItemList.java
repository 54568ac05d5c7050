/*
 * Keeps the friends panel rows grouped by section and presents them as one flat, indexed list.
 * Each section owns its own list, created up front, so callers can replace, append to or clear one
 * section without touching the others. Flat positions run through the sections in enum declaration
 * order, and that is how get and size turn a list position into a section and an offset.
 */
package com.drabenex.gamescommon.menu.friends;

import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsPanelItemList {
	/**
	 * Holds one list per section constant, and the constructor fills every key, so lookups by
	 * section never return null.
	 */
	Map<FriendsPanelSection, List<FriendsPanelItem>> itemList;

	public FriendsPanelItemList() {
		this.itemList = new HashMap<FriendsPanelSection, List<FriendsPanelItem>>();
		for (FriendsPanelSection section : FriendsPanelSection.values())
			this.itemList.put(section, new ArrayList<FriendsPanelItem>());
	}

	public void addSectionItems(FriendsPanelSection section, Collection<? extends FriendsPanelItem> items) {
		List<FriendsPanelItem> sectionList = this.itemList.get(section);
		// A trailing VIEW_MORE row is dropped before appending, so the new batch follows the
		// earlier rows directly.
		if (!sectionList.isEmpty()) {
			FriendsPanelItem lastItem = sectionList.get(sectionList.size() - 1);
			if (lastItem.getType() == FriendsPanelItemType.VIEW_MORE)
				sectionList.remove(sectionList.size() - 1);
		}

		// We do this instead of a straight addAll in order to avoid duplicates
		for (FriendsPanelItem item : items) {
			// contains relies on the items' equals, so a duplicate is judged by class, section,
			// type and any fields a subclass compares.
			if (!sectionList.contains(item))
				sectionList.add(item);
		}
	}

	public void clear() {
		for (List<FriendsPanelItem> section : this.itemList.values())
			section.clear();
	}

	public void clearSection(FriendsPanelSection section) {
		this.itemList.get(section).clear();
	}

	public FriendsPanelItem get(int i) {
		int itemCounter = 0;
		for (FriendsPanelSection section : FriendsPanelSection.values()) {
			List<FriendsPanelItem> sectionList = this.itemList.get(section);
			int sectionSize = sectionList.size();
			// Example: with 2 chat rows and 3 friend rows, i = 3 misses CHATS (0..1); the counter
			// becomes 2, FRIENDS covers 2..4, and its item at offset 1 is returned. An
			// out-of-range or negative i falls through to null.
			if (i >= itemCounter && i < itemCounter + sectionSize)
				return sectionList.get(i - itemCounter);
			itemCounter += sectionSize;
		}
		return null;
	}

	public void setSectionItems(FriendsPanelSection section, Collection<? extends FriendsPanelItem> items) {
		List<FriendsPanelItem> sectionList = this.itemList.get(section);
		// Unlike addSectionItems, this keeps whatever the collection holds, duplicates included.
		sectionList.clear();
		sectionList.addAll(items);
	}

	public int size() {
		int itemCount = 0;
		for (FriendsPanelSection section : FriendsPanelSection.values())
			itemCount += this.itemList.get(section).size();
		return itemCount;
	}

}
