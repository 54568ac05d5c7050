/*
 * Custom layout for the lobby's attempts panel: it inflates its child views into itself and sets
 * its own background and padding, and callers then fill in text through the setters. The available
 * attempts, the next-attempt countdown with its separator, and the renew button's label and price
 * are each updated on their own. Every setter looks up its child view by id on each call.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v2;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.widgets.design.RenewAttemptsButton;

public final class AttemptsView extends ConstraintLayout {
    public AttemptsView(Context context) {
        this(context, null, 0);
    }

    public AttemptsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors end here with defStyleAttr 0, so every construction path inflates
     * the layout; padding is 16dp on the left, right and bottom but 8dp on top.
     */
    public AttemptsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewGroup.inflate(context, R.layout.view_attempts_v2, this);
        setBackgroundResource(R.drawable.bg_attempts);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.distance_8dp);
        setPadding(getResources().getDimensionPixelSize(R.dimen.distance_16dp), dimensionPixelSize, getResources().getDimensionPixelSize(R.dimen.distance_16dp), getResources().getDimensionPixelSize(R.dimen.distance_16dp));
    }

    /**
     * Puts the localized attempts label, one space, then the count; the count arrives already
     * formatted as a string.
     */
    public final void setAvailableAttempts(String availableAttempts) {
        TextView textView = findViewById(R.id.attemptsAvailable);
        StringBuilder sb = new StringBuilder();
        Resources resources = getResources();
        sb.append(resources.getString(R.string.topics_attempts_label));
        sb.append(" ");
        sb.append(availableAttempts);
        textView.setText(sb.toString());
    }

    public final void setNextAttemptTimerVisibility(boolean visible) {
        TextView textView = findViewById(R.id.attemptsTimer);
        // GONE frees the layout space, and the separator follows the timer so it never shows
        // alone.
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        View separator = findViewById(R.id.attemptsTimerSeparator);
        separator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setRenewAttemptsLabelText(String text) {
        ((RenewAttemptsButton) findViewById(R.id.elreRioRenewAttemptsButton)).setText(text);
    }

    public final void setRenewAttemptsPrice(String priceText) {
        ((RenewAttemptsButton) findViewById(R.id.elreRioRenewAttemptsButton)).setPriceAmount(priceText);
    }

    /**
     * Fills the next_in string resource with the already formatted time left.
     */
    public final void setNextAttemptTimer(String timeLeft) {
        TextView textView = findViewById(R.id.attemptsTimer);
        Resources resources = getResources();
        textView.setText(resources.getString(R.string.next_in, new Object[]{timeLeft}));
    }
}
