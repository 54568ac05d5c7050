/*
 * User state for a profile lookup: friend and block flags, app membership, the consulted user's id
 * and Facebook friend ids.
 */
package com.drabenex.gamescommon.profile.ui;

import com.drabenex.gamescommon.IUserPopulable;

import java.util.List;

public interface IUserState extends IUserPopulable {

	boolean isFriend();

	void setFriend(boolean yesno);

	boolean isBlocked();

	void setBlocked(boolean yesno);

	boolean isAppUser();

	long getConsultedUserId();
	
	List<String> getFacebookFriendsIds();
}
