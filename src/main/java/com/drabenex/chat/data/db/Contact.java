/*
 * Wraps one ChatUserDBO as a Listable item; it does no database access itself.
 */
package com.drabenex.chat.data.db;

import com.drabenex.chat.ui.Listable;

public class Contact implements Listable
{
	private ChatUserDBO					mUserDbo;

	
	public ChatUserDBO getmUserDbo()
	{
		return mUserDbo;
	}

	public void setmUserDbo(ChatUserDBO pUserDbo)
	{
		this.mUserDbo = pUserDbo;
	}
	
	
}
