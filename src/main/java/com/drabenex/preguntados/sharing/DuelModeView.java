/*
 * Share view filled entirely in its constructor: it inflates the game-end share layout into itself
 * and writes the share text as the title and "right/total" as the score, so 7 right of 10
 * questions shows "7/10". A null question list counts as 0 questions.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.DuelPlayerDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import java.util.Locale;

/**
 * Share view of a won duel (the duel results' share button): the duel's name and the signed-in
 * player's right answers of the duel's questions.
 */
public class DuelModeView extends ShareView {

    private final GameDTO game;

    public DuelModeView(Context context, GameDTO game) {
        super(context);
        this.game = game;
        // game is assigned first because getShareText and myCorrectAnswers both read it.
        View view = RelativeLayout.inflate(getContext(), R.layout.share_game_end, this);
        ((TextView) view.findViewById(R.id.share_game_end_title)).setText(getShareText());
        ((TextView) view.findViewById(R.id.share_game_end_score)).setText(String.format(Locale.getDefault(), "%d/%d",
                myCorrectAnswers(), game.getDuelQuestions() == null ? 0 : game.getDuelQuestions().size()));
    }

    /**
     * Returns the correct answers of the first player marked as the current user; a null player
     * list or no such player gives 0.
     */
    private int myCorrectAnswers() {
        if (game.getDuelPlayers() != null) {
            for (DuelPlayerDTO player : game.getDuelPlayers()) {
                if (player.isMe()) {
                    return player.getCorrectAnswers();
                }
            }
        }
        return 0;
    }

    @Override
    public String getShareText() {
        // A random game shows the random-challenge string in place of the game's name.
        String name = game.isRandomGame() ? getContext().getString(R.string.random_challenge) : game.getName();
        return getContext().getString(R.string.share_duel_won, name);
    }
}
