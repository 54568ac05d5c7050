/*
 * Puts the users from a suggested-opponent search result into at most one SEARCH_FRIENDS section,
 * with invite-all hidden.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.adapter;

import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.ArrayList;
import java.util.List;

public class SearchResultSectionConverter implements INewGameUserSectionConverter<SuggestedOpponentDTO> {

	@Override
	public List<UserSection> convertSections(SuggestedOpponentDTO result) {
		List<UserSection> list = new ArrayList<UserSection>();

		if (result.getList() != null && result.getList().size()>0) {
			UserSection friendsSection = new UserSection();
			friendsSection.setSection(FriendsPanelSection.SEARCH_FRIENDS);
			friendsSection.setShowInviteAll(false);
			friendsSection.setUsers(result.getList());
			list.add(friendsSection);
		}

		return list;
	}

}
