/*
 * Holds one Participant row that links a user id to a conversation id.
 */
package com.drabenex.chat.data.db;

public class ParticipantDBO implements DataBaseObject
{

	/**
	 * -1 means not yet stored; setParticipants inserts only entries with this value and skips all
	 * others.
	 */
	private long	participantId	= -1;

	private long	userId;

	private long	conversationId;

	public long getConversationId()
	{
		return conversationId;
	}

	public long getParticipantId()
	{
		return participantId;
	}

	public long getUserId()
	{
		return userId;
	}

	public void setConversationId(long conversationId)
	{
		this.conversationId = conversationId;
	}

	public void setParticipantId(long participantId)
	{
		this.participantId = participantId;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}
	
	
}
