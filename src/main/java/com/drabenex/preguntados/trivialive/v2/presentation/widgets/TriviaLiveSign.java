package com.drabenex.preguntados.trivialive.v2.presentation.widgets;

import android.arch.lifecycle.i;
import android.arch.lifecycle.o;
import android.arch.lifecycle.y;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drabenex.preguntados.trivialive.IdRes;
import com.drabenex.preguntados.trivialive.LayoutRes;
import com.drabenex.preguntados.trivialive.v2.utils.extensions.ViewBindingsKt;

import d.d_2;

public final class TriviaLiveSign extends ConstraintLayout implements o {
    /**
     * This runs before the constructor inflates trivia_live_v2_view_logo, so sign_lights cannot be
     * looked up at this point.
     */
    private final d_2 signLightsView = ViewBindingsKt.bindView(this, IdRes.sign_lights);

    public TriviaLiveSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.trivia_live_v2_view_logo, this, true);
    }

    public TriviaLiveSign(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriviaLiveSign(Context context) {
        this(context, null, 0);
    }

    /**
     * Paired with onPause, so the lights only run between ON_RESUME and ON_PAUSE and stop while
     * the screen is paused.
     */
    @y(a = i.ON_RESUME)
    public final void onResume() {
        this.getSignLights().startAnimation();
    }

    @y(a = i.ON_PAUSE)
    public final void onPause() {
        this.getSignLights().stopAnimation();
    }

    private final TriviaLiveSignLights getSignLights() {
        d_2 signLightsView = this.signLightsView;
        return (TriviaLiveSignLights) signLightsView.a();
    }
}
