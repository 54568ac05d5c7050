/*
 * User contract for the profile screen, adding friend and block flags, app membership,
 * nationality, username and Facebook name and display settings to IUserPopulable.
 */
package com.drabenex.gamescommon.profile.ui;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.tools.nationality.Nationality;

public interface IProfileUser extends IUserPopulable {

	boolean isFriend();

	void setFriend(boolean yesno);

	boolean isBlocked();

	void setBlocked(boolean yesno);

	boolean isAppUser();

	Nationality getNationality();

	boolean getFacebookShowPicture();

	boolean getFacebookShowName();

	String getUsername();

	String getFacebookName();
}
