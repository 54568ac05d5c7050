/*
 * A dashboard game-mode button for missions that acts as the view half of MissionsButtonContract.
 * Its presenter decides whether the button shows, hides or carries a badge, and the button sends
 * clicks, availability and detachment back. The presenter is held as an Optional, so each call to
 * it goes through ifPresent and is skipped when the factory gave none. showButton and showButtonV2
 * differ only in which presenter click method their listener calls.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.missions.Missions;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;
public final class MissionsButton extends GameModeButton implements MissionsButtonContract.View {

    private final Optional<MissionsButtonContract.Presenter> presenter;
    private final SoundManager soundManager;

    public MissionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this lets the factory-built presenter call back into this view; the factory may
        // return an empty Optional.
        presenter = Missions.createFactory().missionsButtonContainerPresenter(this);
        soundManager = SoundManager.getInstance();
        String string = context.getString(R.string.mission_plural);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.mission_plural)");
        setButtonTitle(string);
    }

    @Override
    public void hideButton() {
        setVisibility(View.GONE);
    }

    @Override
    public void hideNotificationBadge() {
        super.hideBadge();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach, so the presenter clears its pending loads and feature
        // updates once the view leaves the window.
        presenter.ifPresent(DestroyedConsumer.INSTANCE);
    }

    @Override
    public void showButton() {
        setVisibility(View.VISIBLE);
        // Each call replaces any earlier click listener, so whichever of showButton or
        // showButtonV2 ran last decides the click path.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MissionsButton.this.presenter.ifPresent(ButtonClickConsumer.INSTANCE);
            }
        });
    }

    public final void showButtonIfNeeded() {
        // Asks the presenter to load a mission and apply its show and badge rules; nothing happens
        // when there is no presenter.
        presenter.ifPresent(ViewAvailableConsumer.INSTANCE);
    }

    @Override
    public void showButtonV2() {
        setVisibility(View.VISIBLE);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MissionsButton.this.presenter.ifPresent(ButtonClickV2Consumer.INSTANCE);
            }
        });
    }

    @Override
    public void showNotificationBadge() {
        super.showBadge();
    }

    @Override
    public void showView() {
        soundManager.play(R.raw.sfx_click_2);
        // The factory may return no intent. When it returns one, it gets FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when an activity is started from a context that is not an
        // activity.
        Optional<Intent> b = Missions.createFactory().missionsActivity(getContext()).map(NewTaskIntentMapper.INSTANCE);
        StartActivityFunction startActivityFunction = new StartActivityFunction(getContext());
        // The start call runs only when an intent is present, using this view's context as the
        // receiver.
        b.ifPresent(new FunctionConsumer(startActivityFunction));
    }

    @Override
    public void showNotificationBadge(int count) {
        super.showBadge(count);
    }
}
