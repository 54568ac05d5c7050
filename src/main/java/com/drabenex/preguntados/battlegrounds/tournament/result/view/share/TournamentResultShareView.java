/*
 * Builds a share card for a tournament result. The constructor stores the user, summary and
 * listener, then inflates the layout and fills in the reward. For a won or consolation-prize
 * status it also sets the title. The listener hears that the card is ready only when the avatar
 * view calls back after displaying the user's image, so onViewReady marks when the picture is in
 * place. getShareText picks the matching social text for the same two statuses.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result.view.share;

import android.content.Context;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.ShareView;

import java.util.Locale;

public class TournamentResultShareView extends ShareView {


    private IUserPopulable user;
    private TournamentSummary summary;
    private TournamentResultShareView$Listener listener;

    public TournamentResultShareView(Context context, IUserPopulable user, TournamentSummary summary,
                                     TournamentResultShareView$Listener listener) {
        super(context);
        this.user = user;
        this.summary = summary;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_tournament_result_share, this);
        AvatarView avatar = findViewById(R.id.player_avatar);
        TextView titleText = findViewById(R.id.share_title);
        TextView reward = findViewById(R.id.share_reward);
        // Locale.US keeps the digits ASCII on any device locale. %d needs an integral reward, so
        // 1500 becomes "1500".
        reward.setText(String.format(Locale.US, "%d", summary.getReward()));

        final TournamentResultShareView view = this;

        // The status must not be null, because a Java switch on a null String throws
        // NullPointerException. Any status other than the two cases keeps the layout's own title
        // text.
        switch (summary.getStatus()) {
            case "WON":
                titleText.setText(getResources().getString(R.string.share_tournament_win));
                break;
            case "CONSOLATION_PRIZE":
                titleText.setText(getResources().getString(R.string.share_tournament_partial_win));
                break;
            default:
                break;
        }
        // The final local view is what the callback captures, so readiness is reported only once
        // the avatar view invokes this callback.
        avatar.displayIconImage(user, () -> view.notifyViewReady());
    }

    private void notifyViewReady() {
        listener.onViewReady(this);
    }

    @Override
    public String getShareText() {
        // Uses the same two statuses as the title. Every other status yields the empty string, so
        // the card is shared with no text.
        switch (summary.getStatus()) {
            case "WON":
                return getResourceString(R.string.share_tournament_social_win);
            case "CONSOLATION_PRIZE":
                return getResourceString(R.string.share_tournament_social_partial_win);
            default:
                return "";
        }
    }

    private String getResourceString(int resource) {
        return getResources().getString(resource);
    }

}
