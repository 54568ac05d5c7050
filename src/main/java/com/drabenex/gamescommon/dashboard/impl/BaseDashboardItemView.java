/*
 * Builds one dashboard game row as a vertical LinearLayout showing an opponent name, an avatar and
 * a language flag, filled from an item that is both section-convertable and populable. The
 * constructor calls initViews, which inflates the layout first and then looks up the three child
 * views. Subclasses can override inflateLayout to use another layout, as long as it keeps the same
 * view ids. populateView sets the name text, wires and fills the avatar, and then shows a flag for
 * the item's language or hides it.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.dashboard.impl.populator.IGamePopulable;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;

public class BaseDashboardItemView<T extends IGameSectionConvertable & IGamePopulable> extends LinearLayout {

    protected TextView opponentTextView;
    protected AvatarView avatarView;
    protected ImageView flagImage;

    public BaseDashboardItemView(Context context) {
        super(context);

        // Runs from the constructor, so a subclass override of initViews or inflateLayout executes
        // before the subclass's own field initializers have run.
        initViews();
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.dashboard_item_layout, this);
    }

    protected void initViews() {
        // Inflation must come before the findViewById calls, otherwise the lookups find no
        // children and the fields stay null.
        inflateLayout();

        opponentTextView = (TextView) findViewById(R.id.opponent_text_view);
        avatarView = (AvatarView) findViewById(R.id.tile_left_view);
        flagImage = (ImageView) findViewById(R.id.dashboard_item_flag_image);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void populateView(T item, GamePopulator.IPopulatorImageClickListener listener) {
        opponentTextView.setText(getOpponentName(item));

        IGamePopulable populableItem = (IGamePopulable) item;
        // The listener is handed the opponent, but the click is only forwarded when that opponent
        // is a UserDTO.
        avatarView.setOnClickListener(new ImageClickListener(populableItem.getOpponent(), listener));
        avatarView.displayIconImage(populableItem.getOpponent());

        // Without a language code the flag is made INVISIBLE rather than GONE, so it keeps its
        // space in the row.
        if (populableItem.getLanguageCode() != null) {
            flagImage.setImageDrawable(getResources().getDrawable(getFlagResource(populableItem.getLanguageCode())));
            flagImage.setContentDescription(getResources().getString(getNameResource(populableItem.getLanguageCode())));
        } else {
            flagImage.setVisibility(View.INVISIBLE);
        }

    }

    protected int getFlagResource(Language languageCode) {
        return LanguageResourceMapper.getByCode(languageCode).getFlagResource();
    }

    protected int getNameResource(Language languageCode) {
        return LanguageResourceMapper.getByCode(languageCode).getNameResource();
    }

    /**
     * Picks the name in priority order: a UserDTO's own name, then the random-opponent label, then
     * the opponent's name; it stays an empty string when none applies.
     */
    public String getOpponentName(T listItem) {
        String opponentName = "";
        if (listItem instanceof UserDTO) {
            opponentName = ((UserDTO) listItem).getName();
        } else if (((IGamePopulable) listItem).isRandomOpponent()) {
            opponentName = getContext().getString(R.string.button_random_opponent);
        } else {
            IGamePopulable populableItem = (IGamePopulable) listItem;
            // A null opponent leaves the name as the empty string instead of throwing.
            if (populableItem.getOpponent() != null)
                opponentName = populableItem.getOpponent().getName();
        }
        return opponentName;
    }
}
