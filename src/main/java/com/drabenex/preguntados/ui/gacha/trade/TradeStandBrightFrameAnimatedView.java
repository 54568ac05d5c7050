/*
 * Gives the trade stand its own version of the bright-frame animated view, supplying the base
 * class with two light drawables and a duration of 400.
 */
package com.drabenex.preguntados.ui.gacha.trade;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.animation.BrightFrameAnimatedView;

public class TradeStandBrightFrameAnimatedView extends BrightFrameAnimatedView {

    public TradeStandBrightFrameAnimatedView(final Context context) {
        super(context);
    }

    public TradeStandBrightFrameAnimatedView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * gacha_trade_lights2 is returned as the "in" image, and gacha_trade_lights1 as the "out" one.
     */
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
