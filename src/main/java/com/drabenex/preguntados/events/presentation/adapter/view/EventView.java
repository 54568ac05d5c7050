/*
 * Abstract base for event content views: a ConstraintLayout whose subclasses render either a
 * placement event or a local event. Each kind has its own bind and countdown start, and a single
 * cancelCountdown serves both. EventContainerView holds an instance and forwards the placement
 * calls to it. startCountdown and startCountDown differ only in the model type they take.
 */
package com.drabenex.preguntados.events.presentation.adapter.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.events.presentation.model.UiEvent;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EventView extends ConstraintLayout {
    public abstract void bind(UiPlacementEvent uiPlacementEvent);

    public abstract void cancelCountdown();

    public abstract void startCountdown(UiPlacementEvent uiPlacementEvent, Observable<Long> observable);

    public abstract void bind(UiEvent uiEvent);

    public abstract void startCountDown(UiEvent uiEvent, Observable<Long> observable);

    public EventView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public EventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask sets attributeSet to null and bit 4 sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
