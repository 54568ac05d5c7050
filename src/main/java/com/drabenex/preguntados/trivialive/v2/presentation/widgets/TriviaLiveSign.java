/*
 * Shows the live-trivia logo and, as a lifecycle observer, starts the sign-lights animation on
 * resume and stops it on pause. It reacts only after the hosting code registers it with a
 * Lifecycle. The lights view is looked up lazily by id in the layout inflated by the constructor.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.widgets;

import kotlin.Lazy;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;


public final class TriviaLiveSign extends ConstraintLayout implements LifecycleObserver {
    /**
     * Looked up by id on first use, after the constructor has inflated the layout. getSignLights
     * casts it, so the sign_lights view must be a TriviaLiveSignLights.
     */
    private final Lazy signLightsView = UIBindingsKt.bind(this, R.id.sign_lights);

    public TriviaLiveSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v2_view_logo, this, true);
    }

    public TriviaLiveSign(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriviaLiveSign(Context context) {
        this(context, null, 0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.getSignLights().startAnimation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Cancelling on pause stops the endless animation while the screen is not in front; the
        // next resume starts the same set again.
        this.getSignLights().stopAnimation();
    }

    private final TriviaLiveSignLights getSignLights() {
        return (TriviaLiveSignLights) this.signLightsView.getValue();
    }
}
