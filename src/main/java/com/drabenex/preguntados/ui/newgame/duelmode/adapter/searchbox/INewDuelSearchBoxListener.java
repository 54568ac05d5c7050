/*
 * Callback contract through which the duel search box reports a chosen opponent or a request to
 * search all users.
 */
package com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public interface INewDuelSearchBoxListener {

    public void onOpponentSelected(UserDTO opponent);
    public void onSearchAllUsers(boolean searchAllUsersSelected);
}
