package com.drabenex.preguntados.ui.game.duelmode.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.TimeUtils;

/**
 * The duel results' header row: the theme's background and result image, the result or "finishes
 * in" text and the timer, which shows the time left on each tick of the results' countdown.
 */
public class DuelModeResultsHeaderView extends RelativeLayout implements ICountDownTickListener {

    private final TextView timer;

    public DuelModeResultsHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.duel_mode_results_header_view, this);
        timer = findViewById(R.id.item_timer_textview);
    }

    @Override
    public void onTimerTick(long millis) {
        timer.setText(TimeUtils.fromMilliseconds(millis, false));
    }
}
