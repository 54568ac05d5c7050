/*
 * Shows a countdown for a closed trade stand. Each constructor inflates the layout into this view
 * and caches the countdown TextView. setup then writes a duration, formatted as hours, minutes and
 * seconds, into that text. setup relies on initViews having run first, which every constructor
 * does.
 */
package com.drabenex.preguntados.ui.gacha.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.drabenex.preguntados.R;

import java.util.Locale;

public class TradeStandClosedView extends PercentFrameLayout {

    private TextView countdownText;

    public TradeStandClosedView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_trade_stand_closed, this, true);
        countdownText = layout.findViewById(R.id.trade_stand_countdown_text);
    }

    /**
     * The arithmetic treats duration as seconds. For example, 3725 gives 1 hour, 2 minutes and 5
     * seconds, shown as "01:02:05". Hours do not wrap at 24, so 90000 gives "25:00:00". Locale.US
     * keeps the digits ASCII whatever the device locale is.
     */
    public String getTimeToShow(long duration) {
        int hour = (int) (duration / 3600);
        int min = (int) ((duration % 3600) / 60);
        int secs = (int) (duration % 60);
        return String.format(Locale.US, "%02d:%02d:%02d", hour, min, secs);
    }

    public void setup(long duration) {
        countdownText.setText(getTimeToShow(duration));
    }

    public TradeStandClosedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TradeStandClosedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
