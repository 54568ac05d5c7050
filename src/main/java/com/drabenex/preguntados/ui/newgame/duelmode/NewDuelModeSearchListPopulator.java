/*
 * Extends the search box row binder to mark a result's add button as selected when that user is
 * already in the players list, matched by id. It also styles the results' section header. The
 * players list is held by reference, so rows bound after the list changes show the change.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox.INewDuelSearchBoxListener;
import com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox.NewDuelSearchBoxListPopulator;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;

import java.util.List;

/**
 * The new duel's search rows: each user's add button shows whether the user is already one of the
 * duel's players (the list that the search screen edits), and the results' section header.
 */
public class NewDuelModeSearchListPopulator extends NewDuelSearchBoxListPopulator {

    private final Context context;
    /**
     * May be null, in which case no user counts as a player and every add button is left
     * unselected.
     */
    private final List<UserDTO> players;

    public NewDuelModeSearchListPopulator(Context context, List<UserDTO> players, INewDuelSearchBoxListener listener) {
        super(listener);
        this.context = context;
        this.players = players;
    }

    @Override
    protected void bindItemActions(View view, UserDTO opponent) {
        super.bindItemActions(view, opponent);
        // Set after the base binding, so this selected state is the one the button keeps.
        view.findViewById(R.id.item_button_add).setSelected(isPlayer(opponent));
    }

    private boolean isPlayer(UserDTO user) {
        if (players != null) {
            for (UserDTO player : players) {
                // A player without an id never matches any result, even a result that also has no
                // id.
                if (player.getId() != null && player.getId().equals(user.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Colors the header and sets its left title from resources; the same text is shown whatever
     * the number of results.
     */
    public void populateSectionHeader(ListSectionHeaderView sectionView) {
        sectionView.setHeaderColor(context.getResources().getColor(R.color.new_duel_list_section));
        sectionView.setLeftTitle(context.getString(R.string.result_plural));
    }
}
