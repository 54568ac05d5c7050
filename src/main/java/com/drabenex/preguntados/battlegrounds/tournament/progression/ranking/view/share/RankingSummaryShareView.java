/*
 * Builds a share card showing the share-ranking title and the player's score from a
 * RankingSummary, and calls back once the avatar image has finished loading. The constructor
 * stores the summary, user and listener before calling setupViews, because setupViews reads all
 * three. Readiness is signalled only from the avatar callback, not when inflation ends.
 * getShareText supplies the social text that goes with the card.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.ranking.view.share;

import android.content.Context;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.RankingSummary;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.ShareView;

import java.util.Locale;

public class RankingSummaryShareView extends ShareView {

    private RankingSummary summary;
    private IUserPopulable userPopulable;
    /**
     * Receives this view once the avatar callback runs; it is only read in notifyViewReady.
     */
    private Listener listener;


    public RankingSummaryShareView(Context context, IUserPopulable userPopulable, RankingSummary summary, Listener listener) {
        super(context);
        this.userPopulable = userPopulable;
        this.summary = summary;
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.view_ranking_summary_share, this);

        AvatarView playerAvatar = findViewById(R.id.player_avatar);
        TextView title = findViewById(R.id.share_ranking_title);
        TextView score = findViewById(R.id.score);

        title.setText(getResources().getString(R.string.share_ranking));
        // Locale.US keeps the digits ASCII on any device locale; %d adds no grouping, so a score
        // of 12345 shows as "12345".
        score.setText(String.format(Locale.US, "%d", summary.getScore()));
        playerAvatar.displayIconImage(userPopulable, () -> notifyViewReady());
    }

    private void notifyViewReady() {
        listener.onViewReady(this);
    }

    @Override
    public String getShareText() {
        return getString(R.string.share_ranking_social);
    }

    private String getString(int stringId) {
        return getResources().getString(stringId);
    }

    public interface Listener {
        void onViewReady(RankingSummaryShareView view);

    }
}
