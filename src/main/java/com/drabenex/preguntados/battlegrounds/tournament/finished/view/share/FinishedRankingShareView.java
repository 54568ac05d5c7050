/*
 * Builds a view for sharing that shows the player's avatar, a won-event title and the tournament
 * reward. The constructor stores the tournament, user and listener, then inflates and fills the
 * layout at once. The avatar loads through AvatarView, and only when its callback fires is the
 * listener told the view is ready, so a caller must wait for that call before rendering or sharing
 * the view. getShareText supplies the accompanying text.
 */
package com.drabenex.preguntados.battlegrounds.tournament.finished.view.share;

import android.content.Context;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.battlegrounds.v2.core.domain.FinishedTournament;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.ShareView;

import java.util.Locale;

public class FinishedRankingShareView extends ShareView {

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    MODEL                                                                                                     |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private final FinishedTournament tournament;

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    LISTENER                                                                                                  |
     |--------------------------------------------------------------------------------------------------------------|
     */

    public interface Listener {
        /**
         * Called with the populated view once the avatar image callback fires.
         */
        void onViewReady(FinishedRankingShareView view);
    }

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    COLLABORATORS                                                                                             |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private final IUserPopulable userPopulable;
    /**
     * Must be non-null; notifyViewReady calls it without a check.
     */
    private final Listener listener;

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    CONSTRUCTORS                                                                                              |
     |--------------------------------------------------------------------------------------------------------------|
     */

    public FinishedRankingShareView(Context context, IUserPopulable user, FinishedTournament tournament, Listener listener) {
        super(context);
        this.tournament = tournament;
        this.userPopulable = user;
        this.listener = listener;
        // Runs last because initViews reads tournament and userPopulable, which must already be
        // assigned.
        initViews();
    }

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    PRIVATE                                                                                                   |
     |--------------------------------------------------------------------------------------------------------------|
     */

    private void initViews() {
        // Inflates the layout directly into this view, which acts as its root.
        inflate(getContext(), R.layout.view_finished_rankin_share, this);
        AvatarView avatarView = findViewById(R.id.player_avatar);
        TextView title = findViewById(R.id.share_ranking_title);
        TextView score = findViewById(R.id.score);
        // The title is always the won-event text; no lose variant exists here.
        title.setText(loadString(R.string.share_won_event));
        // Locale.US yields plain ASCII digits, e.g. a reward of 250 gives 250.
        score.setText(String.format(Locale.US, "%d", tournament.getReward()));
        // Readiness hinges on AvatarView invoking this callback; if it never does, the listener is
        // never told and nothing is shared.
        avatarView.displayIconImage(userPopulable, () -> notifyViewReady());
    }

    private void notifyViewReady() {
        listener.onViewReady(this);
    }

    private String loadString(int resId) {
        return getResources().getString(resId);
    }

    /*
     |--------------------------------------------------------------------------------------------------------------|
     |    OVERRIDE                                                                                                  |
     |--------------------------------------------------------------------------------------------------------------|
     */

    @Override
    public String getShareText() {
        // Text sent alongside the image, distinct from the title drawn inside it.
        return loadString(R.string.share_won_event_social);
    }

}
