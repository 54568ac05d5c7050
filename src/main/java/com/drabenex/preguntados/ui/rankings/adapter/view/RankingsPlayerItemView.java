/*
 * Draws one ranked player row. initViews inflates the row layout into this RelativeLayout and
 * keeps references to its child views. populateViews fills them from a UserRankDTO each time the
 * row is bound. setImageClickListener sends avatar taps to the rankings callback. Since the list
 * reuses rows, populateViews sets every text, visibility and color on each call, so nothing is
 * left over from the previous player.
 */
package com.drabenex.preguntados.ui.rankings.adapter.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;
import com.drabenex.preguntados.ui.rankings.IRankingsListCallback;

public class RankingsPlayerItemView extends RelativeLayout {

    private View itemSubContainer;
    private TextView itemNumber;
    private AvatarBraggedView profileAvatar;
    private TextView itemScore;
    private TextView itemName;
    private TextView itemNameSmall;
    private TextView itemTime;

    public RankingsPlayerItemView(Context pContext) {
        super(pContext);
        initViews();
    }

    public RankingsPlayerItemView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        initViews();
    }

    public RankingsPlayerItemView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
        initViews();
    }

    /**
     * All three constructors call this, so the child references are set before populateViews can
     * run.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.list_item_player_rank_layout, this);
        itemSubContainer = findViewById(R.id.item_sub_container);
        itemNumber = findViewById(R.id.item_number);
        profileAvatar = findViewById(R.id.profileAvatar);
        itemScore = findViewById(R.id.item_score);
        itemName = findViewById(R.id.item_name);
        itemNameSmall = findViewById(R.id.item_name_small);
        itemTime = findViewById(R.id.item_time);
    }

    public void populateViews(UserRankDTO pItem) {
        Resources res = getResources();

        itemNumber.setText(String.valueOf(pItem.getPosition()));
        // The accessibility description reads the position through the challenge_place format
        // string, not just the bare number.
        itemNumber.setContentDescription(res.getString(R.string.challenge_place, pItem.getPosition()));
        UserDTO user = pItem.getUser();
        profileAvatar.showKeepingMargins(user.getUsername(), user.getFacebookId(), user.getBragId());

        // The Facebook name becomes the main name only when it is non-empty and the user allows it
        // to be shown. The username then appears underneath in the small field; otherwise the
        // username is the main name and the small field is hidden.
        if (!TextUtils.isEmpty(pItem.getUser().getFacebook_name()) && pItem.getUser().getFb_show_name()) {
            itemName.setText(pItem.getUser().getFacebook_name());
            itemNameSmall.setText(pItem.getUser().getVisibleUsername());
            itemNameSmall.setVisibility(VISIBLE);
        } else {
            itemName.setText(pItem.getUser().getVisibleUsername());
            itemNameSmall.setVisibility(GONE);
        }

        itemScore.setText(String.valueOf(pItem.getScore()));
        // The time field is hidden for every player in this list.
        itemTime.setVisibility(GONE);

        // The current player's row is set apart: a rankings_player_background fill with all text
        // white. Other rows use a white fill, with the score drawn in rankings_player_background
        // instead.
        if (pItem.isMe()) {
            itemSubContainer.setBackgroundColor(res.getColor(R.color.rankings_player_background));

            itemNumber.setTextColor(res.getColor(R.color.white));
            itemName.setTextColor(res.getColor(R.color.white));
            itemNameSmall.setTextColor(res.getColor(R.color.white));
            itemScore.setTextColor(res.getColor(R.color.white));
        } else {
            itemSubContainer.setBackgroundColor(res.getColor(R.color.white));

            itemNumber.setTextColor(res.getColor(R.color.aqua));
            itemName.setTextColor(res.getColor(R.color.grayDarker));
            itemNameSmall.setTextColor(res.getColor(R.color.gray));
            itemScore.setTextColor(res.getColor(R.color.rankings_player_background));
        }
    }

    /**
     * The lambda holds this row's user and replaces any earlier click listener on the avatar, so a
     * reused row opens the right profile.
     */
    public void setImageClickListener(UserDTO pUser, IRankingsListCallback pListener) {
        profileAvatar.setOnClickListener(v -> pListener.onProfilePictureClicked(pUser));
    }
}
