/*
 * Floating roulette button that inflates its layout and sets its Lottie animation to repeat
 * forever. It ties clickability to the animation: enable makes the button clickable and plays the
 * animation, and disable blocks clicks and cancels it. Child views are reached through a lazily
 * created cache from id to view.
 */
package com.drabenex.preguntados.dashboard.roulette.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.drabenex.preguntados.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RouletteFloatingButton extends ConstraintLayout {
    private HashMap _$_findViewCache;

    public RouletteFloatingButton(Context context) {
        this(context, null, 0);
    }

    public RouletteFloatingButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RouletteFloatingButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflate(context, R.layout.view_roulette_floating_button, this);
        // The lookup goes through the cache so later enable and disable calls reuse the same view.
        // Inflation above must already have happened.
        LottieAnimationView lottieAnimationView = (LottieAnimationView)_$_findCachedViewById(R.id.animationView);
        Intrinsics.checkExpressionValueIsNotNull((Object)lottieAnimationView, "animationView");
        // With infinite repeat, the playAnimation call in enable loops until disable cancels it.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
    }

    public View _$_findCachedViewById(int i) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        
        // A null result is stored too, so a missing id is searched again on each call.
        View view = (View)this._$_findViewCache.get(i);
        if(view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final void disable() {
        setClickable(false);
        ((LottieAnimationView)_$_findCachedViewById(R.id.animationView)).cancelAnimation();
    }

    public final void enable() {
        setClickable(true);
        ((LottieAnimationView)_$_findCachedViewById(R.id.animationView)).playAnimation();
    }

}
