/*
 * Share card built and announced in its constructor. It inflates its layout, writes the title,
 * adds one text row for each of the first entries up to three, then calls the listener with itself
 * before the constructor returns.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;

import java.util.List;

/**
 * Share card of a ranking's top players under the ranking's title (position, name and score of each); it is
 * ready to share as soon as it is filled.
 */
public class TopWeeklyRankView extends ShareView {

    private static final int SHOWN_RANKS = 3;

    private final String title;

    public TopWeeklyRankView(Context context, List<UserRankDTO> ranks, int titleId, OnShareReadyListener listener) {
        super(context);
        // The resolved title is kept so that getShareText can reuse it.
        this.title = context.getString(titleId);
        View view = inflate(context, R.layout.share_top_weekly_rank, this);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        LinearLayout rows = view.findViewById(R.id.ranks);
        // With 2 entries the loop adds 2 rows; with 10 it adds 3. An empty list adds none, and the
        // card is still reported ready.
        for (int i = 0; i < Math.min(SHOWN_RANKS, ranks.size()); i++) {
            UserRankDTO rank = ranks.get(i);
            TextView row = new TextView(context);
            row.setTextColor(0xFF212121);
            row.setText(context.getString(R.string.share_rank_row, rank.getPosition(),
                    rank.getUser().getVisibleUsername(), rank.getScore()));
            rows.addView(row);
        }
        listener.onShareReady(this);
    }

    @Override
    public String getShareText() {
        return getContext().getString(R.string.share_top_weekly_rank, title);
    }
}
