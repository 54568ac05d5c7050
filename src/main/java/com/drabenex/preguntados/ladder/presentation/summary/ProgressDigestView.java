/*
 * Custom ConstraintLayout that inflates view_progress_digest into itself and fills two of its text
 * views: a line showing collected chests out of total, and a plain score. Both setters look up
 * their view by id on each call and replace the text it held.
 */
package com.drabenex.preguntados.ladder.presentation.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ladder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDigestView extends ConstraintLayout {

    public ProgressDigestView(Context context) {
        // Mask 6 makes both attrs and defStyleAttr fall back to null and 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public ProgressDigestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public ProgressDigestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaching the layout to this view is what lets the setters below find their views by id.
        View.inflate(context, R.layout.view_progress_digest, this);
    }

    // Default-arguments constructor: the mask bits select which arguments fall back to defaults.
    public ProgressDigestView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setChestsAmounts(int collectedChests, int totalChests) {
        TextView chestsView = (TextView)this.findViewById(R.id.progressDigestCollectedChests);
        Intrinsics.checkExpressionValueIsNotNull(chestsView, "progressDigestCollectedChests");
        // Both counts go into the chests_collected format string as text. For example, 3 and 10
        // fill its two placeholders as "3" and "10". Nothing checks collected against total, so
        // the text shows whatever values are passed.
        chestsView.setText(this.getContext()
                .getString(R.string.chests_collected, new Object[]{String.valueOf(collectedChests),
                        String.valueOf(totalChests)}));
    }

    public final void setScore(int score) {
        TextView scoreView = (TextView)this.findViewById(R.id.progressDigestScore);
        Intrinsics.checkExpressionValueIsNotNull(scoreView, "progressDigestScore");
        // String.valueOf keeps a negative score's sign and adds no grouping separators.
        scoreView.setText(String.valueOf(score));
    }
}
