/*
 * Turns a fetched user list into at most one UserSection marked as RECENT_FRIENDS, with invite-all
 * hidden, for the new-game friend finder.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.adapter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.ArrayList;
import java.util.List;

public class RecentFriendsSectionConverter implements INewGameUserSectionConverter<UserListDTO> {

	@Override
	public List<UserSection> convertSections(UserListDTO result) {
		List<UserSection> list = new ArrayList<UserSection>();
		
		if (result.getList() != null) {
			List<UserDTO> listDTO = result.getList();
			if (listDTO != null && listDTO.size() > 0) {
				UserSection friendsSection = new UserSection();
				friendsSection.setSection(FriendsPanelSection.RECENT_FRIENDS);
				friendsSection.setShowInviteAll(false);
				friendsSection.setUsers(listDTO);
				list.add(friendsSection);
			}
		}
		
		return list;
	}

}
