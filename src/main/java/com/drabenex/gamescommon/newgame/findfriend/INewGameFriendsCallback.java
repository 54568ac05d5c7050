/*
 * Actions that a friend-finding screen for a new game asks its host to perform: search, invite one
 * user or all, start a game, open a profile.
 */
package com.drabenex.gamescommon.newgame.findfriend;

import android.widget.BaseAdapter;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

public interface INewGameFriendsCallback {

    void search(String query);

    void invite(final BaseAdapter adapter, final IUserAvatarInfo u);

    void play(FriendsPanelSection section, IUserAvatarInfo user);

    void inviteAll(final BaseAdapter adapter);

    void goProfileFirend(UserDTO userDTO);

}
