/*
 * Row for one chat, holding the chat header it displays. Two chat rows are equal when section and
 * type match and their headers' users have the same id. A new header object for the same user
 * therefore counts as a duplicate when a section is appended to. getView binds the header onto a
 * new or recycled chat view.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelChatView;

public class FriendsPanelItemChat extends FriendsPanelItem {

	protected ChatHeaderDTO chatHeader;

	public FriendsPanelItemChat(FriendsPanelSection section, ChatHeaderDTO chatHeader) {
		super(FriendsPanelItemType.CHAT, section);
		this.chatHeader = chatHeader;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		FriendsPanelItemChat other = (FriendsPanelItemChat) obj;
		// Two null headers count as equal.
		if (this.chatHeader == null) {
			if (other.chatHeader != null)
				return false;
		} else if (!this.chatHeader.getUser().getId().equals(other.chatHeader.getUser().getId())) {
			return false;
		}
		return true;
	}

	public ChatHeaderDTO getChatHeader() {
		return this.chatHeader;
	}

	@Override
	public View getView(Context context, View convertView, BaseAdapter adapter) {
		FriendsPanelChatView view;
		if (convertView == null) {
			view = new FriendsPanelChatView(context);
		} else
			view = (FriendsPanelChatView) convertView;
		// Data is rebound on every call, so a recycled view shows this row's chat and not the
		// previous one.
		view.loadData(this.chatHeader);
		return view;
	}

	public void setChatHeader(ChatHeaderDTO chatHeader) {
		this.chatHeader = chatHeader;
	}

}
