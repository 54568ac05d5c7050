/*
 * Supplies the trade stand's light frames to the shared bright-frame animation: two drawables for
 * its in and out states, and a duration of 400 that the base class uses.
 */
package com.drabenex.preguntados.gacha.trade;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.animation.BrightFrameAnimatedView;

public class TradeStandBrightFrameAnimatedView extends BrightFrameAnimatedView {

    public TradeStandBrightFrameAnimatedView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeStandBrightFrameAnimatedView(final Context context) {
        super(context);
    }

    @Override
    public int getBrightDrawableResIn() {
        return R.drawable.gacha_trade_lights2;
    }

    @Override
    public int getBrightDrawableResOut() {
        return R.drawable.gacha_trade_lights1;
    }

    @Override
    public long getDuration() {
        return 400;
    }
}
