/*
 * Returns the two drawable ids and the duration of 200 that BrightFrameAnimatedView asks for
 * through these getters. The in getter gives cartel_luces_out and the out getter gives
 * cartel_luces_in.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.animation.BrightFrameAnimatedView;

public class TemporalMachineBrightFrameAnimatedView extends BrightFrameAnimatedView {

    public TemporalMachineBrightFrameAnimatedView(Context context) {
        super(context);
    }

    public TemporalMachineBrightFrameAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBrightDrawableResIn() {
        return R.drawable.cartel_luces_out;
    }

    @Override
    public int getBrightDrawableResOut() {
        return R.drawable.cartel_luces_in;
    }

    @Override
    public long getDuration() {
        return 200;
    }
}
