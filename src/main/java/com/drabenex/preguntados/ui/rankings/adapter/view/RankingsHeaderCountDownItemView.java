package com.drabenex.preguntados.ui.rankings.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.game.duelmode.adapter.ICountDownTickListener;
import com.drabenex.preguntados.utils.TimeUtils;

/**
 * The weekly ranking's header: the rankings header with the time left until the week's ranking ends, updated
 * on each tick of the rankings' countdown.
 */
public class RankingsHeaderCountDownItemView extends RankingsHeaderItemView implements ICountDownTickListener {

    private TextView countdown;

    public RankingsHeaderCountDownItemView(Context context) {
        super(context);
        inflateCountdown();
    }

    public RankingsHeaderCountDownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateCountdown();
    }

    private void inflateCountdown() {
        inflate(getContext(), R.layout.rankings_header_countdown, this);
        countdown = findViewById(R.id.rankings_countdown);
    }

    @Override
    public void onTimerTick(long millis) {
        countdown.setText(getContext().getString(R.string.ranking_ends_in, TimeUtils.fromMilliseconds(millis, false)));
    }
}
