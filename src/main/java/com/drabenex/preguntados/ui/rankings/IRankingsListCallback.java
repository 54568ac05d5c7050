/*
 * Callbacks for a rankings list: opening a tapped player's profile and filling a section header
 * view. BaseRankingsListFragment implements them and hands itself to RankingsListPopulator.
 */
package com.drabenex.preguntados.ui.rankings;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;

public interface IRankingsListCallback {

    public void onProfilePictureClicked(UserDTO playerDTO);

    public void populateHeader(ListSectionHeaderView sectionHeaderView);

}
