/*
 * Wraps an EventView inside a Button3D together with a notification badge. The content view is
 * supplied through setContent rather than inflated. bind, startCountdown and cancelCountdown
 * update the badge here and forward the rest to that content. Until setContent is called, content
 * is null and the forwarding does nothing, though bind still updates the badge.
 */
package com.drabenex.preguntados.events.presentation.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.events.R;
import com.drabenex.preguntados.events.presentation.model.UiPlacementEvent;
import com.drabenex.preguntados.widgets.Button3D;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventContainerView extends ConstraintLayout {

    private final Button3D button;
    private final View badgeGroup;
    private final TextView notificationCountText;
    /**
     * The current event view placed inside the button; setContent replaces it.
     */
    private EventView content;

    public EventContainerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EventContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public EventContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_event_container, this);

        View foundBadgeGroup = findViewById(R.id.badgeGroup);
        this.badgeGroup = foundBadgeGroup;
        View foundNotificationCountText = findViewById(R.id.notificationCountText);
        this.notificationCountText = (TextView) foundNotificationCountText;
        View foundButton = findViewById(R.id.button);
        this.button = (Button3D) foundButton;
    }

    public EventContainerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask sets attributeSet to null and bit 4 sets defStyleAttr to 0; for example,
        // mask 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final EventView getContent() {
        return this.content;
    }

    public final void setContent(EventView eventView) {
        // The previous content is removed from the button first, so swapping content does not
        // leave the old view alongside the new one.
        this.button.removeView(this.content);
        this.content = eventView;
        // The content fills the button's width and takes its own height.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.button.addView(eventView, layoutParams);
    }

    public final void bind(UiPlacementEvent uiPlacementEvent) {
        // getNotificationVisibility goes straight to setVisibility, so it has to be a View
        // visibility constant.
        this.badgeGroup.setVisibility(uiPlacementEvent.getNotificationVisibility());
        // String.valueOf keeps setText from treating an int count as a string resource id.
        this.notificationCountText.setText(String.valueOf(uiPlacementEvent.getNotificationsCount()));
        EventView eventView = this.content;
        if (eventView != null) {
            eventView.bind(uiPlacementEvent);
        }
    }

    public final void startCountdown(UiPlacementEvent uiPlacementEvent, Observable<Long> observable) {
        EventView eventView = this.content;
        if (eventView != null) {
            eventView.startCountdown(uiPlacementEvent, observable);
        }
    }

    public final void cancelCountdown() {
        EventView eventView = this.content;
        if (eventView != null) {
            eventView.cancelCountdown();
        }
    }
}
