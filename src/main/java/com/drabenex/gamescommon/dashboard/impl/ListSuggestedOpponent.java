/*
 * List item wrapping a UserDTO; DashboardListAdapter checks for this class to give suggested
 * opponents view type 4.
 */
package com.drabenex.gamescommon.dashboard.impl;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.widget.adapter.ListItem;

public class ListSuggestedOpponent extends ListItem<UserDTO> {

    public ListSuggestedOpponent(UserDTO data, int type) {
        super(data, type);
    }
}
