/*
 * Pairs one chat user record with one message record as a plain mutable holder; both fields stay
 * null until their setters are called.
 */
package com.drabenex.chat.data.db;

public class ChatItemDBO implements DataBaseObject {
	
	ChatUserDBO mUser;
	MessageDBO mMessage;
	
	public ChatItemDBO() {
		super();
	}

	public ChatUserDBO getmUser() {
		return mUser;
	}

	public void setmUser(ChatUserDBO mUser) {
		this.mUser = mUser;
	}

	public MessageDBO getmMessage() {
		return mMessage;
	}

	public void setmMessage(MessageDBO mMessage) {
		this.mMessage = mMessage;
	}

}
