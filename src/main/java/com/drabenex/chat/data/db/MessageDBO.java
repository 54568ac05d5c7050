/*
 * Holds one row of the Message table and tracks whether it needs saving. The setters for text,
 * type, time, order, sender and conversation raise the modified flag, and setMessages uses that
 * flag to choose which stored rows to update. The setters for id, reason, application and the user
 * to mention leave the flag unchanged, and getMessages clears it after loading.
 */
package com.drabenex.chat.data.db;

public class MessageDBO implements DataBaseObject
{

	/**
	 * -1 marks a message never stored; setMessages then inserts it and replaces this value with
	 * the assigned id.
	 */
	private long	messageId	= -1;

	private long	conversationId;

	private long	senderId;

	private long	time;

	private String	message;

	private String type;

	private int		chatOrder;

	private boolean	modified;
	
	private String reason;
	
	/**
	 * Boxed Long, so it can hold null; it is written to the nullable userToMention column.
	 */
	private Long userToMention;
	
	private String application;

	public String getApplication()
	{
		return application;
	}

	public int getChatOrder()
	{
		return chatOrder;
	}

	public long getConversationId()
	{
		return conversationId;
	}

	public String getMessage()
	{
		return message;
	}

	public long getMessageId()
	{
		return messageId;
	}

	public String getReason()
	{
		return reason;
	}

	public long getSenderId()
	{
		return senderId;
	}

	public long getTime()
	{
		return time;
	}

	public String getType()
	{
		return type;
	}

	public Long getUserToMention()
	{
		return userToMention;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setApplication(String application)
	{
		this.application = application;
	}

	public void setChatOrder(int chatOrder)
	{
		this.chatOrder = chatOrder;
		setModified(true);
	}

	public void setConversationId(long conversationId)
	{
		this.conversationId = conversationId;
		setModified(true);
	}

	public void setMessage(String message)
	{
		this.message = message;
		setModified(true);
	}

	public void setMessageId(long messageId)
	{
		this.messageId = messageId;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public void setSenderId(long senderId)
	{
		this.senderId = senderId;
		setModified(true);
	}

	public void setTime(long time)
	{
		this.time = time;
		setModified(true);
	}

	public void setType(String type)
	{
		this.type = type;
		setModified(true);
	}

	public void setUserToMention(Long userToMention)
	{
		this.userToMention = userToMention;
	}

}
