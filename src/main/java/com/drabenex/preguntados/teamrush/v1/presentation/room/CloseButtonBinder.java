/*
 * Reacts to RoomFragment's close-availability stream by showing the close container and attaching
 * a CloseClickListener to it. RoomFragment registers an instance in onViewCreated, and invoke
 * adapts the untyped Kotlin callback to showCloseButton.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.room;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseButtonBinder extends Lambda implements Function1 {
    final RoomFragment fragment;

    CloseButtonBinder(RoomFragment roomFragment) {
        super(1);
        this.fragment = roomFragment;
    }

    public final void showCloseButton(Boolean show) {
        FrameLayout closeButton = this.fragment.getCloseButton();
        closeButton.setVisibility(View.VISIBLE);
        this.fragment.getCloseButton().setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public Object invoke(Object show) {
        showCloseButton((Boolean) show);
        return Unit.INSTANCE;
    }
}
