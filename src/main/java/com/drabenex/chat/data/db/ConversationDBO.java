/*
 * Holds one row of the Conversation table as plain fields. getConversation fills it from a cursor,
 * and setConversation turns it back into column values.
 */
package com.drabenex.chat.data.db;

public class ConversationDBO implements DataBaseObject
{
	private String						privateKey;

	private String						publicKey;

	private long						lastDate;

	private int							unread;

	private int							type;

	/**
	 * -1 marks a conversation not yet stored, so setConversation inserts it with the next free id
	 * instead of updating a row.
	 */
	private long						conversationId	= -1;

	public long getConversationId()
	{
		return conversationId;
	}

	public long getLastDate()
	{
		return lastDate;
	}

	public String getPrivateKey()
	{
		return privateKey;
	}

	public String getPublicKey()
	{
		return publicKey;
	}

	public int getType()
	{
		return type;
	}

	public int getUnread()
	{
		return unread;
	}

	public void setConversationId(long conversationId)
	{
		this.conversationId = conversationId;
	}

	public void setLastDate(long lastDate)
	{
		this.lastDate = lastDate;
	}

	public void setPrivateKey(String privateKey)
	{
		this.privateKey = privateKey;
	}

	public void setPublicKey(String publicKey)
	{
		this.publicKey = publicKey;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setUnread(int unread)
	{
		this.unread = unread;
	}
	
	
	
}
