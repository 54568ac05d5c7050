package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;

/**
 * Share card of the player who leads a ranking: the avatar, the name and the score; it is ready to share as
 * soon as it is filled.
 */
public class WeeklyRankView extends ShareView {

    private final UserRankDTO rank;

    public WeeklyRankView(Context context, UserRankDTO rank, OnShareReadyListener listener) {
        super(context);
        this.rank = rank;
        View view = inflate(context, R.layout.share_weekly_rank, this);
        ((AvatarView) view.findViewById(R.id.avatar)).displayIconImage(rank.getUser());
        ((TextView) view.findViewById(R.id.name)).setText(rank.getUser().getVisibleUsername());
        ((TextView) view.findViewById(R.id.score)).setText(String.valueOf(rank.getScore()));
        listener.onShareReady(this);
    }

    @Override
    public String getShareText() {
        return getContext().getString(R.string.share_weekly_rank_first, rank.getScore());
    }
}
