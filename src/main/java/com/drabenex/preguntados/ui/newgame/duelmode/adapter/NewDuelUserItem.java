package com.drabenex.preguntados.ui.newgame.duelmode.adapter;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.widget.adapter.ListItem;

/**
 * A user row of the new duel's search list.
 */
public class NewDuelUserItem extends ListItem<UserDTO> {

    public NewDuelUserItem(UserDTO user, int section) {
        super(user, section);
    }
}
