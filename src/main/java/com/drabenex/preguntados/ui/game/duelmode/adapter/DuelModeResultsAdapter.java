/*
 * Lays out a duel's results as a list. An Integer marker for a result header is placed before the
 * player rows that the base adapter builds from the sections. For an ended game created by the
 * user, play-again and share markers may be appended after those rows. View types are read from
 * the markers, and the DuelModeResultsListPopulator creates and fills the header and button views.
 * A HeaderCountDownTimer running to the game's expiration feeds the header and reports its end to
 * the callbacks.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.RewardDTO;
import com.drabenex.preguntados.datasource.dto.enums.DuelGamePlayerStatus;
import com.drabenex.preguntados.ui.rankings.adapter.view.ListSectionHeaderView;
import com.drabenex.tools.widget.adapter.CommonListAdapter;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.List;

public class DuelModeResultsAdapter extends CommonListAdapter<DuelPlayerDTO> implements ICountDownFinishListener {

    private HeaderCountDownTimer headerTimer;
    private GameDTO game;
    private IDuelModeResultCallbacks callbacks;


    public DuelModeResultsAdapter(Context context, List<ListSection<DuelPlayerDTO>> sections, DuelModeResultsListPopulator populator,
                                  IDuelModeResultCallbacks resultsManager, GameDTO game, boolean isMine) {
        // super fills mItems from the sections first, so the header marker inserted at index 0
        // moves every player row down by one.
        super(context, sections, populator);
        this.callbacks = resultsManager;
        this.game = game;
        headerTimer = new HeaderCountDownTimer(context, this.game.getExpirationDate());
        headerTimer.addFinishObserver(this);
        mItems.add(0, DuelModeResultsListItemType.TYPE_HEADER_RESULT);

        // Button rows appear only for an ended game the user created: play-again always, share
        // only after a win, and both after the player rows.
        if (this.game.isEnded() && isMine) {
            mItems.add(DuelModeResultsListItemType.TYPE_BUTTON_PLAY_AGAIN);
            if (this.game.isWin()) {
                mItems.add(DuelModeResultsListItemType.TYPE_BUTTON_SHARE);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Adds three types, for the header, play-again and share rows.
        return super.getViewTypeCount() + 3;
    }

    @Override
    public boolean isEnabled(int position) {
        int itemViewType = getItemViewType(position);
        // The header and both button rows are not selectable as list rows; every other type is.
        return itemViewType != DuelModeResultsListItemType.TYPE_HEADER_RESULT &&
                itemViewType != DuelModeResultsListItemType.TYPE_BUTTON_SHARE &&
                itemViewType != DuelModeResultsListItemType.TYPE_BUTTON_PLAY_AGAIN;
    }

    @Override
    public int getItemViewType(int position) {
        // Marker rows hold the Integer type id itself, so equals against the constant finds them;
        // for example, position 0 holds 2 and yields the header type, and anything else is left to
        // the base adapter.
        Object item = getItem(position);
        return item.equals(DuelModeResultsListItemType.TYPE_HEADER_RESULT) ? DuelModeResultsListItemType.TYPE_HEADER_RESULT :
               item.equals(DuelModeResultsListItemType.TYPE_BUTTON_PLAY_AGAIN) ? DuelModeResultsListItemType.TYPE_BUTTON_PLAY_AGAIN :
               item.equals(DuelModeResultsListItemType.TYPE_BUTTON_SHARE) ? DuelModeResultsListItemType.TYPE_BUTTON_SHARE :
               super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        int itemViewType = getItemViewType(position);
        // When the base adapter returns no view, the populator creates one for the header or
        // button types.
        if (view == null) {
            switch (itemViewType) {
                case DuelModeResultsListItemType.TYPE_HEADER_RESULT:
                    view = ((DuelModeResultsListPopulator) mListPopulator).newHeaderView(context);
                    break;
                case DuelModeResultsListItemType.TYPE_BUTTON_PLAY_AGAIN:
                    view = ((DuelModeResultsListPopulator) mListPopulator).newButtonPlayAgainView(context);
                    break;
                case DuelModeResultsListItemType.TYPE_BUTTON_SHARE:
                    view = ((DuelModeResultsListPopulator) mListPopulator).newButtonShareView(context);
                    break;
            }
        }

        // Binds by type: type 1 rows are treated as player items and get a profile click listener,
        // and type 0 views are filled as section headers.
        switch (itemViewType) {
            case 1:
                Object obj = getItem(position);
                if (obj instanceof ListItem<?>) {
                    ((DuelModeResultsListPopulator) mListPopulator).addProfileClickListener(view, (DuelPlayerDTO) ((ListItem<?>) obj).getItem(), callbacks);
                }
                break;
            case 0:
                ((DuelModeResultsListPopulator) mListPopulator).populateSectionHeader((ListSectionHeaderView) view);
                break;
            case DuelModeResultsListItemType.TYPE_HEADER_RESULT:
                // The header shows the rewards and status of the player marked isMe; if there is
                // no such player, it falls back to no rewards and PENDING.
                List<RewardDTO> reward = new ArrayList<>();
                for (DuelPlayerDTO player : game.getDuelPlayers()) {
                    if (player.isMe()) {
                        reward = player.getRewards();
                        break;
                    }
                }
                DuelGamePlayerStatus playerStatus = DuelGamePlayerStatus.PENDING;
                for (DuelPlayerDTO player : game.getDuelPlayers()) {
                    if (player.isMe()) {
                        playerStatus = player.getStatus();
                        break;
                    }
                }
                ((DuelModeResultsListPopulator) mListPopulator).populateHeader(view, headerTimer, game.isEnded(), game.isWin(), playerStatus, reward);
                break;
            case DuelModeResultsListItemType.TYPE_BUTTON_PLAY_AGAIN:
                ((DuelModeResultsListPopulator) mListPopulator).populatePlayAgainButton(view, callbacks);
                break;
            case DuelModeResultsListItemType.TYPE_BUTTON_SHARE:
                ((DuelModeResultsListPopulator) mListPopulator).populateShareButton(view, callbacks);
                break;
        }

        return view;
    }

    @Override
    protected boolean isLastInSection(int position) {
        // A player row also counts as last when the next row is not a player row, for example the
        // row just before the play-again button.
        return super.isLastInSection(position) || getItemViewType(position + 1) != 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Some rows are disabled, so ListView must check isEnabled for each row.
        return false;
    }

    public void destroyCountDown() {
        // Called by the fragment when it replaces this adapter or is destroyed.
        headerTimer.destroy();
    }

    @Override
    public void onTimerFinish() {
        // Forwarded to the fragment, which refreshes now or on its next resume.
        callbacks.onTimerFinished();
    }
}
