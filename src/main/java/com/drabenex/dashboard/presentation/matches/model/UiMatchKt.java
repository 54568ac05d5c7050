/*
 * Converts domain match data into display values: an Opponent becomes a UiOpponent, and a
 * Match.Status becomes a UiStatus holding a label string resource plus a button color and its
 * shadow color.
 */
package com.drabenex.dashboard.presentation.matches.model;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.Match;
import com.drabenex.dashboard.domain.Opponent;

import kotlin.NoWhenBranchMatchedException;

public final class UiMatchKt {

    /**
     * Only the username and Facebook id are passed to the UiOpponent.
     */
    static final UiOpponent toUiOpponent(Opponent opponent) {
        return new UiOpponent(opponent.getUsername(), opponent.getFacebookId());
    }

    /**
     * A null status throws NullPointerException at the switch, and a status with no case here
     * reaches the default branch and throws.
     */
    public static final UiStatus toUiStatus(Match.Status status) {
        UiStatus uiStatus;
        switch (status) {
            case Challenge:
                uiStatus = new UiStatus(R.string.new_game, R.color.match_button_pending, R.color.match_button_pending_shadow);
                break;
            case YourTurn:
                uiStatus = new UiStatus(R.string.play, R.color.match_button_my_turn, R.color.match_button_my_turn_shadow);
                break;
            case TheirTurn:
                uiStatus = new UiStatus(R.string.view, R.color.match_button_their_turn,
                        R.color.match_button_their_turn_shadow);
                break;
            // Pending approval is shown exactly like their turn, with the view label and the
            // their-turn colors.
            case PendingApproval:
                uiStatus = new UiStatus(R.string.view, R.color.match_button_their_turn,
                        R.color.match_button_their_turn_shadow);
                break;
            case Ended:
                uiStatus = new UiStatus(R.string.view, R.color.match_button_ended, R.color.match_button_ended_shadow);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return uiStatus;
    }
}
