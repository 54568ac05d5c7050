/*
 * A ConstraintLayout that inflates the available-games layout into itself and forwards taps on its
 * play-now button to a Kotlin lambda. Each constructor leads to the three-argument one, so the
 * layout is inflated there once per instance.
 */
package com.drabenex.preguntados.ladder.presentation.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
public final class AvailableGamesView extends ConstraintLayout {
    public AvailableGamesView(Context context) {
        // Mask 6 has bits 2 and 4 set, so attributeSet falls back to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public AvailableGamesView(Context context, AttributeSet attributeSet) {
        // Mask 4 has only bit 4 set, so the given attributeSet is kept and only defStyleAttr falls
        // back to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public AvailableGamesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this view, which is
        // what lets findViewById find the play button later.
        ViewGroup.inflate(context, R.layout.view_available_games, this);
    }

    // Default-argument constructor: the mask tells which arguments fall back to their defaults
    public AvailableGamesView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setOnPlayElreRioClickListener(Function0<Unit> listener) {
        // A null listener clears the button's click handler; otherwise each click on the button
        // invokes the lambda through a PlayClickListener.
        if (listener == null) {
            ((Button3D) findViewById(R.id.ladderPlayNowButton)).setOnClickListener(null);
        } else {
            ((Button3D) findViewById(R.id.ladderPlayNowButton)).setOnClickListener(new PlayClickListener(listener));
        }
    }
}
