/*
 * A dashboard game-mode button that a presenter drives through callbacks. The constructor creates
 * the presenter, sets the icon and title from resources, sends clicks to presenter.onClick and
 * calls refresh at once so the presenter can decide right away whether to show or hide the button.
 * The presenter then calls back into show, hide and openStackChallenge, and it toggles the badge
 * through onUpdated and onButtonClicked.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.button.dashboardv3;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonContract;
import com.drabenex.preguntados.stackchallenge.v2.presentation.button.StackChallengeButtonPresenter;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresenters;
import com.drabenex.preguntados.stackchallenge.v2.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;

public final class StackChallengeButtonView extends GameModeButton implements StackChallengeButtonContract {

    private final StackChallengeButtonPresenter presenter;

    public StackChallengeButtonView(Context context, AttributeSet attr) {
        super(context, attr);
        // Assigned before the click listener and refresh, because both of them use the presenter.
        this.presenter = StackChallengePresenters.Companion.create(this);

        this.setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_treasure_hunt));
        String title = context.getString(R.string.treasure_hunt);
        this.setButtonTitle(title);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(android.view.View it) {
                presenter.onClick();
            }
        });
        this.refresh();
    }

    public final void refresh() {
        // Can be called again from outside, for example when the dashboard reloads, to ask the
        // presenter to update the button.
        this.presenter.update();
    }

    @Override
    public boolean isViewAttached() {
        return ViewCompat.isAttachedToWindow((android.view.View) this);
    }

    @Override
    public void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void openStackChallenge() {
        // FLAG_ACTIVITY_NEW_TASK is added because getContext() may not be an Activity, and
        // starting an activity from a non-Activity context requires this flag.
        getContext().startActivity(StackChallengeActivity.Companion.createIntent(getContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onUpdated() {
        // A completed presenter update shows the badge; a click later clears it through
        // onButtonClicked.
        showBadge();
    }

    @Override
    public void onButtonClicked() {
        hideBadge();
    }
}
