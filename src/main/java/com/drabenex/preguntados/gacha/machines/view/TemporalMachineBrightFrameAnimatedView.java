/*
 * A BrightFrameAnimatedView with fixed settings. getBrightDrawableResIn returns
 * R.drawable.cartel_luces_out, getBrightDrawableResOut returns R.drawable.cartel_luces_in, and
 * getDuration returns a constant 200. Its constructors only pass through to the base class.
 */
package com.drabenex.preguntados.gacha.machines.view;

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
