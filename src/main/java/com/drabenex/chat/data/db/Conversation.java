/*
 * Loads one conversation row, its participants and its messages through DataBaseHelper when
 * constructed, and keeps them in memory for editing. comit then writes all three back in that
 * order. Messages appended through addMessageDBO keep their id of -1 until comit passes the list
 * to setMessages, which gives them ids. clearMessages removes the rows of the listed messages from
 * the database through deleteMessages.
 */
package com.drabenex.chat.data.db;

import com.drabenex.chat.ui.Listable;

import java.util.ArrayList;
import java.util.List;

public class Conversation implements Listable
{
	private ConversationDBO							mConversation;
	private ArrayList<MessageDBO>					mMessageDBOs;
	private ArrayList<ParticipantDBO>				mParticipants;
	
	
	public Conversation(DataBaseHelper helper,long conversationId)
	{
		mConversation = helper.getConversation(conversationId);
		mParticipants = helper.getParticipantsFor(conversationId);
		mMessageDBOs = helper.getMessages(conversationId);
	}
	
	public void addMessageDBO(MessageDBO messageDBO)
	{
		mMessageDBOs.add( messageDBO);
	}
	
	
	public void  clearMessages(DataBaseHelper helper)
	{
		helper.deleteMessages(mMessageDBOs);
	}
	
	public void comit(DataBaseHelper helper)
	{
		helper.setConversation(mConversation);
		helper.setParticipants(mParticipants);
		helper.setMessages(mMessageDBOs);
		
	}
	
	
	public ConversationDBO getConversationDBO()
	{
		return mConversation;
	}
	
	/**
	 * Picks the message with the greatest time, and on equal times the one with the larger
	 * messageId. For example, times 5 and 5 with ids 3 and 7 give the message with id 7. An empty
	 * list returns null.
	 */
	public MessageDBO getLastMessage()
	{
		MessageDBO lastMessage = null;
		for (MessageDBO nextMessage : mMessageDBOs)
		{
			if (lastMessage == null)
			{
				lastMessage = nextMessage;
			}
			else
			{
				if (nextMessage.getTime() > lastMessage.getTime())
				{
					lastMessage = nextMessage;
				}
				else if (nextMessage.getTime() == lastMessage.getTime())
				{
					if (nextMessage.getMessageId() > lastMessage.getMessageId())
					{
						lastMessage = nextMessage;
					}
				}
			}
		}
		return lastMessage;
	}
	
	public ArrayList<MessageDBO> getMessageDBOs()
	{
		return mMessageDBOs;
	}

	public List<ParticipantDBO> getParticipants()
	{
		return mParticipants;
	}

	public void setMessageDBOs(ArrayList<MessageDBO> messageDBOs)
	{
		this.mMessageDBOs = messageDBOs;
	}

	public void setParticipants(ArrayList<ParticipantDBO> participants)
	{
		this.mParticipants = participants;
	}
	
	
}
