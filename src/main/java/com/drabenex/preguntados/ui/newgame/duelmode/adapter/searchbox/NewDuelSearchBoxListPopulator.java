/*
 * Builds and fills the row views for the duel search box and turns clicks into
 * INewDuelSearchBoxListener calls. User rows show the visible username, or the Facebook name with
 * the visible username beneath when the user allows it, and both the row and its add button select
 * that user. The search-all footer sends a search request and sets a pending flag; the next
 * binding of the footer shows its loading indicator once and clears the flag, and onResultsSet
 * also clears it.
 */
package com.drabenex.preguntados.ui.newgame.duelmode.adapter.searchbox;

import android.content.Context;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.widget.adapter.IListPopulator;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

public class NewDuelSearchBoxListPopulator implements IListPopulator<UserDTO> {
    /*
     * Attributes.
     */

    // Listener
    public INewDuelSearchBoxListener listener;

    // Flags.
    protected boolean searchAllPending;

    public NewDuelSearchBoxListPopulator(INewDuelSearchBoxListener listener) {
        this.listener = listener;
    }

    /*
     * Methods.
     */

    @Override
    public View newItemView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, so the layout parameters on the row's root in the layout file
        // are not applied.
        return inflater.inflate(R.layout.new_duel_search_opponent_view, null);
    }

    public View newSearchAllItem(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return inflater.inflate(R.layout.new_duel_search_all_item_view, null);
    }

    @Override
    public View newSectionView(Context context) {
        return null;
    }

    @Override
    public void populateItem(BaseAdapter adapter, View view, ListItem<UserDTO> item) {
        AvatarView opponentAvatarView = view.findViewById(R.id.item_image);
        TextView opponentName = view.findViewById(R.id.item_name);
        TextView subtitle = view.findViewById(R.id.item_name_small);
        // The row itself is hidden from accessibility; the spoken label is set on the container
        // view below instead.
        ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

        final UserDTO opponent = item.getItem();
        opponentAvatarView.displayIconImage(opponent);
        // The Facebook name is used only if it is non-empty and the user chose to show it; for
        // example, a user with an empty or null Facebook name falls back to the visible username,
        // with the subtitle gone.
        if (!TextUtils.isEmpty(opponent.getFacebook_name()) && opponent.getFb_show_name()) {
            opponentName.setText(opponent.getFacebook_name());
            subtitle.setText(opponent.getVisibleUsername());
            view.findViewById(R.id.container_new_duel_search)
                    .setContentDescription(opponent.getFacebook_name() + ", " + opponent.getUsername());
            subtitle.setVisibility(View.VISIBLE);
        } else {
            opponentName.setText(opponent.getVisibleUsername());
            subtitle.setVisibility(View.GONE);
            view.findViewById(R.id.container_new_duel_search).setContentDescription(opponent.getUsername());
        }

        bindItemActions(view, item.getItem());
    }

    protected void bindItemActions(View view, final UserDTO opponent) {

        ImageButton button = view.findViewById(R.id.item_button_add);

        // Both the whole row and the add button select the opponent.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                listener.onOpponentSelected(opponent);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                listener.onOpponentSelected(opponent);
            }
        });
    }

    @Override
    public void populateSection(View view, ListSection<?> section) {
    }

    @Override
    public void configureFirstItemBackground(View view) {
    }

    @Override
    public void configureLastItemBackground(View view) {
    }

    @Override
    public void configureSingleItemBackground(View view) {
    }

    @Override
    public void configureDefaultItemBackground(View view) {
    }

    public void populateDuelItemSearchAllView(View view) {

        View loadingView = view.findViewById(R.id.item_loading);

        if (searchAllPending) {
            loadingView.setVisibility(View.VISIBLE);
            // Cleared as soon as the loading indicator is shown, so a later rebinding hides it
            // again even if no results arrived.
            searchAllPending = false;
        }
        else {
            loadingView.setVisibility(View.GONE);
        }

        // Direct listener assignation.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onSearchAllUsers(true);
                // Set after notifying the listener; the indicator appears only when the footer is
                // bound again, not on this click.
                searchAllPending = true;
            }
        });
    }

    public void onResultsSet() {
        // Called by the adapter after new results are set, so a pending search no longer shows the
        // loading indicator.
        searchAllPending = false;
    }

}
