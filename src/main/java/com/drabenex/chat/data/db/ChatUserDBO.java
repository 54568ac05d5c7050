package com.drabenex.chat.data.db;

/**
 * Row of the User table: the user id with its display name and username.
 */
public class ChatUserDBO implements DataBaseObject
{

	private long	userId;

	private String	displayName;

	private String	username;

	public long getUserId()
	{
		return userId;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}
}
