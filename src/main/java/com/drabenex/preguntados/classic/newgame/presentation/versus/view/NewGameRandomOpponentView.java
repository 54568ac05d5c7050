/*
 * Custom layout that shows the random-opponent choice and reflects its selected state. bind copies
 * the opponent's selection onto the view, then shows the big random icon, tinted aqua only when
 * the view is not selected.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewGameRandomOpponentView extends ConstraintLayout {
    public NewGameRandomOpponentView(Context context) {
        // Delegates with mask 6 (bits 2 and 4), so attributeSet becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public NewGameRandomOpponentView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attributes.
        this(context, attributeSet, 0, 4, null);
    }

    public NewGameRandomOpponentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ConstraintLayout.inflate(context, R.layout.view_new_game_versus_random_opponent, this);
    }

    public final void bind(Opponent opponent) {
        Intrinsics.checkParameterIsNotNull(opponent, "opponent");
        setSelected(opponent.isSelected());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_random_big);
        if (drawable != null) {
            Intrinsics.checkExpressionValueIsNotNull(drawable, "ContextCompat.getDrawabl…awable.icon_random_big)!!");
            if (!isSelected()) {
                // mutate gives this drawable its own state, so the tint does not recolor other
                // users of the same resource drawable.
                drawable = DrawableCompat.wrap(drawable.mutate());
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.aqua));
            }
            ((ImageView) findViewById(R.id.image)).setImageDrawable(drawable);
            return;
        }
        // A missing icon resource makes bind throw NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Each set bit in defaultsMask replaces its argument: 2 clears attributeSet to null, 4 resets
     * defStyleAttr to 0.
     */
    public NewGameRandomOpponentView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
