/*
 * Clickable constraint-layout view that holds a Pill and reports it to a listener when tapped, and
 * that loads a state-list animator from resources. The shorter constructors go through the mask
 * constructor into the three-argument one, which sets up the click handling.
 */
package com.drabenex.dashboard.presentation.pills;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.domain.Pill;

import g.f0.d.DefaultConstructorMarker;

public class PillView extends ConstraintLayout {

    private OnPillClickListener onPillClickListener;
    private Pill pill;

    public interface OnPillClickListener {
        void onClick(Pill pill);
    }

    public final OnPillClickListener getOnPillClickListener() {
        return this.onPillClickListener;
    }

    public final void setOnPillClickListener(OnPillClickListener onPillClickListener) {
        this.onPillClickListener = onPillClickListener;
    }

    public final Pill getPill() {
        return this.pill;
    }

    public final void setPill(Pill pill) {
        this.pill = pill;
    }

    public PillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Listener and pill are read at click time, not at construction, so both can be set or
        // swapped later; a tap does nothing while either is null.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnPillClickListener listener = PillView.this.getOnPillClickListener();
                if (listener != null) {
                    Pill currentPill = PillView.this.getPill();
                    if (currentPill != null) {
                        listener.onClick(currentPill);
                    }
                }
            }
        });
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.pill_state_animator));
    }

    // Bit 2 of defaultsMask drops the attribute set, bit 4 uses the default style
    public PillView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PillView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs but forces defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public PillView(Context context) {
        // Mask 6 is 2 plus 4, so both the attribute set and the default style are dropped: the
        // view is built with null attrs and style 0.
        this(context, null, 0, 6, null);
    }
}
