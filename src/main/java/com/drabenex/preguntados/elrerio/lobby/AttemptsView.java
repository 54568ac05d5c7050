/*
 * A compound view that inflates its own layout into itself and shows how many attempts remain and,
 * optionally, a countdown to the next one. Callers push text in through the three setters. Each
 * setter looks up its child views by id on every call, so the view keeps no fields of its own.
 */
package com.drabenex.preguntados.elrerio.lobby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.elrerio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AttemptsView extends ConstraintLayout {

    public AttemptsView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the mask constructor replaces both attrs and defStyleAttr:
        // attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public AttemptsView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs are kept and defStyleAttr falls back to 0.
        this(context, attrs, 0, 4, null);
    }

    // Applies default arguments for the parameters flagged in the mask.
    public AttemptsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AttemptsView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing attachToRoot as true makes the inflated children direct children of this view,
        // which is what lets the setters find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_attempts, this, true);
        setBackgroundResource(R.drawable.bg_attempts);

        int paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.distance_8dp);
        int paddingStartEnd = getResources().getDimensionPixelSize(R.dimen.distance_16dp);
        setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingStartEnd);
    }

    public final void setAvailableAttempts(@NotNull String availableAttempts) {
        TextView attemptsAvailable = findViewById(R.id.attemptsAvailable);
        // The localized label and the value are joined with a single space, for example the label
        // followed by " 3".
        attemptsAvailable.setText(getResources().getString(R.string.topics_attempts_label) + " " + availableAttempts);
    }

    public final void setNextAttemptTimerVisibility(boolean visible) {
        TextView attemptsTimer = findViewById(R.id.attemptsTimer);
        {
            // GONE removes the timer from the layout rather than just hiding it.
            attemptsTimer.setVisibility(visible ? VISIBLE : GONE);
        }

        View attemptsTimerSeparator = findViewById(R.id.attemptsTimerSeparator);
        {
            attemptsTimerSeparator.setVisibility(visible ? VISIBLE : GONE);
        }

        TextView attemptsAvailable = findViewById(R.id.attemptsAvailable);
        {
            // With the timer shown, the attempts text is pushed to the right and vertically
            // centered; with it hidden, the text is centered.
            attemptsAvailable.setGravity(visible ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER);
        }
    }

    public final void setNextAttemptTimer(@NotNull String timeLeft) {
        TextView attemptsTimer = findViewById(R.id.attemptsTimer);
        {
            // The remaining time is passed as the format argument of the next_in string resource.
            attemptsTimer.setText(getResources().getString(R.string.next_in, timeLeft));
        }
    }
  
}
