/*
 * Inflates the attempts layout into this ConstraintLayout and gives it setters that write the
 * available-attempts label and the next-attempt countdown text into its child views. Each setter
 * looks up its child by id on every call instead of keeping a reference, so the setters work only
 * after the constructor has inflated the layout. The timer text and its separator share one
 * visibility switch.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttemptsView extends ConstraintLayout {

    public AttemptsView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor replaces the attribute set with null
        // and the style attribute with 0.
        this(context, null, 0, 6, null);
    }

    public AttemptsView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and sets only the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public AttemptsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AttemptsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this view, and the
        // findViewById calls in the setters rely on that.
        inflate(context, R.layout.view_attempts, this);
        setBackgroundResource(R.drawable.bg_attempts);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.distance_8dp);
        // Padding is 16dp on the left, right and bottom and 8dp on the top.
        setPadding(getResources().getDimensionPixelSize(R.dimen.distance_16dp), dimensionPixelSize,
                getResources().getDimensionPixelSize(R.dimen.distance_16dp),
                getResources().getDimensionPixelSize(R.dimen.distance_16dp));
    }

    public final void setAvailableAttempts(String availableAttempts) {
        TextView textView = findViewById(R.id.attemptsAvailable);
        // The label and the value are joined with one space, so a value of "3" shows as the label
        // followed by " 3".
        textView.setText(getResources().getString(R.string.topics_attempts_label) + " " + availableAttempts);
    }

    public final void setNextAttemptTimer(String timeLeft) {
        TextView textView = findViewById(R.id.attemptsTimer);
        // timeLeft is passed as the format argument of the next_in string resource.
        textView.setText(getResources().getString(R.string.next_in, timeLeft));
    }

    /**
     * The timer and its separator are always shown or hidden together.
     */
    public final void setNextAttemptTimerVisibility(boolean visible) {
        TextView textView = findViewById(R.id.attemptsTimer);
        // GONE, not INVISIBLE, so hidden views take up no space in the layout.
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        View separator = findViewById(R.id.attemptsTimerSeparator);
        separator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
