/*
 * Shows the closed trade stand with a countdown text, formatted from a number of seconds as hours,
 * minutes and seconds.
 */
package com.drabenex.preguntados.gacha.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.drabenex.preguntados.R;

import java.util.Locale;

public class TradeStandClosedView extends PercentFrameLayout {

    private TextView countDownTextView;

    public TradeStandClosedView(Context context) {
        super(context);
        initView();
    }

    public TradeStandClosedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TradeStandClosedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // The layout is inflated straight into this frame, and its countdown label is kept for
        // setup.
        View trade_stand_closed_view = LayoutInflater.from(getContext()).inflate(R.layout.view_trade_stand_closed, this, true);
        countDownTextView = trade_stand_closed_view.findViewById(R.id.trade_stand_countdown_text);
    }

    public void setup(long remainingSeconds) {
        countDownTextView.setText(getTimeToShow(remainingSeconds));
    }

    public String getTimeToShow(long remainingSeconds) {
        // Locale.US keeps the digits ASCII. Hours are not wrapped at 24, so 3725 gives 01:02:05
        // and 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", (int) (remainingSeconds / 3600), (int) ((remainingSeconds % 3600) / 60), (int) (remainingSeconds % 60));
    }
}
