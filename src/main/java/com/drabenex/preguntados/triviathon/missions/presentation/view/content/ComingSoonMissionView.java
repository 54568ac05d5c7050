/*
 * Placeholder mission card that only inflates a fixed layout into itself; it has no bindings,
 * state or callbacks, so nothing needs to be set up after construction. The two shorter
 * constructors route through the mask constructor, which fills in a null attribute set and a zero
 * style attribute.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.triviathon.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComingSoonMissionView extends ConstraintLayout {
    public ComingSoonMissionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateLayout(context);
    }

    private final void inflateLayout(Context context) {
        ViewGroup.inflate(context, R.layout.sin_view_mission_coming_soon, this);
    }

    // Bits of mask mark the arguments that take their default value.
    public ComingSoonMissionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultMarker) {
        // Mask 6 from the one-argument constructor nulls attributeSet and zeroes defStyleAttr;
        // mask 4 zeroes only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ComingSoonMissionView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ComingSoonMissionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
