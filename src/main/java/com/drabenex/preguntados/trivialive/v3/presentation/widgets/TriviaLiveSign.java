/*
 * Shows the logo layout, inflated into this ConstraintLayout, and ties its sign-lights animation
 * to a lifecycle. Once it is added as an observer, ON_RESUME starts the lights and ON_PAUSE stops
 * them.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TriviaLiveSign extends ConstraintLayout implements LifecycleObserver {

    /**
     * Looked up lazily, so the first pause or resume must come after the constructor has inflated
     * the layout.
     */
    private final Lazy signLights$delegate = UIBindingsKt.bind(this, R.id.sign_lights);

    private TriviaLiveSignLights getSignLights() {
        return (TriviaLiveSignLights) signLights$delegate.getValue();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        getSignLights().stopAnimation();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        getSignLights().startAnimation();
    }

    public TriviaLiveSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_logo, this, true);
    }

    // Bits of the mask select which arguments fall back to their defaults.
    public TriviaLiveSign(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TriviaLiveSign(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only the defStyleAttr bit, so attrs is kept and the style falls back to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public TriviaLiveSign(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and the style becomes 0, whatever was
        // passed in.
        this(context, null, 0, 6, null);
    }
}
