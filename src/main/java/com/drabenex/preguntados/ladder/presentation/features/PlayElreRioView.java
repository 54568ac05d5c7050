/*
 * Card view that inflates its layout on construction and drives the play button inside it: it
 * shows and hides the button's badge, sets its click handler and animates it. playBounceIn returns
 * a cold Completable. For each subscription, that Completable bounces the card, then the button,
 * and completes when the button settles.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ladder.R;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextButton;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Card holding the play button. Every method looks the button up by id, so the layout must contain
 * playElreRioButton as a StyleGuideTextButton.
 */
public final class PlayElreRioView extends ConstraintLayout {
    public PlayElreRioView(Context context) {
        this(context, null, 0, 6, null);
    }

    public PlayElreRioView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PlayElreRioView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.view_play_elrerio, this);
    }

    public PlayElreRioView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        // Mask bits 2 and 4 mark attributeSet and defStyleAttr as omitted, replacing them with
        // null and 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public final void hideNotification() {
        ((StyleGuideTextButton) findViewById(R.id.playElreRioButton)).hideBadge();
    }

    public final Completable playBounceIn() {
        // Nothing moves until subscription, and each subscription replays the whole sequence.
        return Completable.create(new PlayBounceInEmitter(this));
    }

    public final void setOnPlayClickListener(Function0<Unit> listener) {
        // A null listener clears the click handler rather than being wrapped.
        if (listener == null) {
            ((StyleGuideTextButton) findViewById(R.id.playElreRioButton)).setOnClickListener(null);
        } else {
            ((StyleGuideTextButton) findViewById(R.id.playElreRioButton)).setOnClickListener(new PlayButtonClickListener(listener));
        }
    }

    /**
     * Passes 1 to showBadge; hideNotification removes the badge again.
     */
    public final void showNotification() {
        ((StyleGuideTextButton) findViewById(R.id.playElreRioButton)).showBadge(1);
    }
}
