package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import java.util.Locale;

/**
 * Share view for the end of a classic game: the result against the opponent and the crowns of each
 * player. A finished duel has no single opponent, so its text names none.
 */
public class GameEndView extends ShareView {

    private final GameDTO game;
    private final boolean isDuel;

    public GameEndView(Context context, GameDTO game, boolean isDuel) {
        super(context);
        this.game = game;
        this.isDuel = isDuel;
        // Both fields are set before the texts below read them.
        View view = RelativeLayout.inflate(getContext(), R.layout.share_game_end, this);
        ((TextView) view.findViewById(R.id.share_game_end_title)).setText(getShareText());
        ((TextView) view.findViewById(R.id.share_game_end_score)).setText(
                String.format(Locale.getDefault(), "%d-%d", game.userScore(), game.opponentScore()));
    }

    @Override
    public String getShareText() {
        if (isDuel || game.getOpponent() == null) {
            return getContext().getString(game.isWin() ? R.string.kp1_share_game_won : R.string.kp1_share_game_lost);
        }
        String opponent = game.getOpponent().getName();
        return game.isWin() ? getContext().getString(R.string.you_win, opponent)
                : getContext().getString(R.string.you_lost_the_game, opponent);
    }
}
