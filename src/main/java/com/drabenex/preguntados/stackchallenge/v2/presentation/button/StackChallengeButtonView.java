/*
 * Dashboard game-mode button that shows or hides the stack challenge entry and its badge as its
 * presenter asks. The presenter is built from this view during construction, and each show method
 * installs a click listener that calls a different presenter method. showButtonIfNeeded starts
 * that exchange, and showStackChallengeView opens the challenge activity.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.stackchallenge.v2.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import kotlin.jvm.internal.Intrinsics;

public final class StackChallengeButtonView extends GameModeButton implements StackChallengeButtonContract.View {

    /**
     * Initialised right after the superclass constructor returns and before the rest of this
     * constructor's body, so it already exists when setButtonTitle runs.
     */
    private final StackChallengeButtonPresenter presenter = StackChallengePresentationFactory.INSTANCE.createButtonPresenter(this);

    @Override
    public boolean isActive() {
        // Active means attached to a window; a detached button reports false.
        return ViewCompat.isAttachedToWindow(this);
    }

    /**
     * attrs must not be null because the check throws otherwise, so this constructor fits XML
     * inflation, which supplies an attribute set. The title comes from a string resource.
     */
    public StackChallengeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        String string = context.getString(R.string.treasure_hunt);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.treasure_hunt)");
        setButtonTitle(string);
    }

    /**
     * Each show method replaces the click listener, so whichever of showStackChallengeButtonV2 and
     * showStackChallengeButton ran last decides whether a click calls onClickButtonV2 or
     * onButtonClicked.
     */
    public void showStackChallengeButtonV2() {
        setVisibility(View.VISIBLE);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StackChallengeButtonView.this.presenter.onClickButtonV2();
            }
        });
    }

    @Override
    public void showStackChallengeButton() {
        setVisibility(View.VISIBLE);
        setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                StackChallengeButtonView.this.presenter.onButtonClicked();
            }
        });
    }

    @Override
    public void hideStackChallengeButton() {
        // GONE also removes the button from layout, unlike INVISIBLE.
        setVisibility(View.GONE);
    }

    @Override
    public void showStackChallengeNotification() {
        // Uses a fixed count of 1, whereas showNotificationBadge takes the count from its caller.
        showBadge(1);
    }

    @Override
    public void hideStackChallengeNotification() {
        super.hideBadge();
    }

    public final void showButtonIfNeeded() {
        presenter.onShowButtonRequest();
    }

    @Override
    public void showNotificationBadge(int notifications) {
        showBadge(notifications);
    }

    @Override
    public void showStackChallengeView() {
        Context context = getContext();
        StackChallengeActivity.Companion companion = StackChallengeActivity.Companion;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // FLAG_ACTIVITY_NEW_TASK is added because the view's context need not be an Activity, and
        // Android requires that flag when starting an activity from a non-Activity context.
        context.startActivity(companion.newIntent(context2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
