package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.List;

/**
 * Joins the user's friend list with the Facebook friends into the list the app shows.
 */
public interface FriendListsMerger {
    List<UserDTO> merge(List<UserDTO> friends, List<UserDTO> facebookFriends);
}
