/*
 * Header showing the logged-in player and the opponent in a match, each with avatar, name and
 * won-crowns row. `initViews` binds all child views when the view is built. `populate` then fills
 * them from a `GameDTO` in this order: turn-dependent background, player, opponent avatar and
 * name, and both crown sets. The crown lists are handed to `CategoryCrownsView.setCrowns`, which
 * also handles null lists.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;
import com.drabenex.tools.widget.CustomFontTextView;

public class GameInfoView extends ConstraintLayout {

    private CustomFontTextView playerName;
    private CustomFontTextView opponentName;
    private AvatarBraggedView opponentAvatar;
    private AvatarBraggedView playerAvatar;
    private ImageView container;
    private CategoryCrownsView userCrowns;
    private CategoryCrownsView opponentCrowns;

    public GameInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GameInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void setupContainerBackground(GameDTO myGame) {
        // The background image differs depending on whether it is the logged-in player's turn.
        int resource = myGame.isMyTurn() ? R.drawable.gameplay_avatar_bg : R.drawable.gameplay_avatar_bg2;
        container.setImageResource(resource);
    }

    public final void initViews() {
        // Every field is bound here once; `populate` and `showPlayer` assume these lookups
        // succeeded.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_players_info_layout, this, true);

        playerAvatar = view.findViewById(R.id.userAvatar);
        playerName = view.findViewById(R.id.userName);
        opponentAvatar = view.findViewById(R.id.opponentAvatar);
        opponentName = view.findViewById(R.id.opponentName);
        userCrowns = view.findViewById(R.id.userCrowns);
        opponentCrowns = view.findViewById(R.id.opponentCrowns);
        container = view.findViewById(R.id.background);

    }

    public final void showPlayer(final AppUser appUser, Fragment parentFragment) {
        IUserPopulable userPopulable = appUser.getUserPopulable();

        // The player's avatar call takes the parent fragment, while the opponent's avatar below
        // uses the form without a fragment.
        playerAvatar.showKeepingMargins(parentFragment, String.valueOf(appUser.id()), appUser.userName(), userPopulable.getFacebookId(),
                userPopulable.getPhotoUrl(), appUser.getBragId());

        playerName.setText(appUser.name());
    }

    public void populate(final Fragment questionFragment, final GameDTO myGame, final AppUser loggedUser) {
        setupContainerBackground(myGame);

        showPlayer(loggedUser, questionFragment);

        GameOpponentDto opponentDto = myGame.getGameOpponentDto();

        opponentAvatar.showKeepingMargins(opponentDto.getId().toString(), opponentDto.getUsername(),
                opponentDto.getFacebookId(), opponentDto.getPhotoUrl(), opponentDto.getBragId());

        // Random opponents show a generic label instead of the name from the game data.
        String opponentNameText = myGame.isRandomOpponent() ? getContext().getString(R.string.button_random_opponent) : myGame.opponentName();

        opponentName.setText(opponentNameText);
        // Each crown list goes straight to its row; a null list shows no won crowns.
        userCrowns.setCrowns(myGame.myCrowns());
        opponentCrowns.setCrowns(myGame.opponentCrowns());
    }
}
