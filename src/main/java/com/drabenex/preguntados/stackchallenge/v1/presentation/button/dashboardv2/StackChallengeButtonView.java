/*
 * Puts the v1 stack challenge button on the dashboard v2. A presenter built from this view decides
 * through hide and show whether the button is visible. A click goes back through the presenter to
 * openStackChallenge, which starts the stack challenge activity. The presenter field is set during
 * field initialisation, before the constructor body, so the constructor's refresh can already
 * start a lookup.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.button.dashboardv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.stackchallenge.v1.presentation.StackChallengeFactory;
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonPresenter;
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonViewContract;
import com.drabenex.preguntados.stackchallenge.v1.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v2.GameModeButton;

/**
 * The stack challenge button of the dashboard v2 (written from its GameModesView, which refreshes
 * it on each UPDATED state): the v1 button over the dashboard v2's button base.
 */
public final class StackChallengeButtonView extends GameModeButton implements StackChallengeButtonViewContract {

    private final StackChallengeButtonPresenter presenter = StackChallengeFactory.INSTANCE.createButtonPresenter(this);

    public StackChallengeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.stack_challenge_button_v2));
        setButtonTitle(context.getString(R.string.treasure_hunt));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The v1 presenter's click handler ends in a call to its view's
                // openStackChallenge.
                presenter.onButtonClicked();
            }
        });
        // Starts a lookup as soon as the view is built, without waiting for the first outside
        // refresh.
        refresh();
    }

    /**
     * Each call starts another lookup and does not dispose of earlier ones, so whichever finishes
     * last sets the visibility.
     */
    public final void refresh() {
        presenter.start();
    }

    /**
     * The tutorial has no form on this button, so both tutorial calls do nothing.
     */
    @Override
    public void showTutorial() {
    }

    @Override
    public void hideTutorial() {
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE frees the button's space in the layout.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void openStackChallenge() {
        getContext().startActivity(StackChallengeActivity.Companion.newIntent(getContext()));
    }

    @Override
    public void showNotification() {
        // The notification is the badge of the GameModeButton base.
        showBadge();
    }

    @Override
    public void hideNotification() {
        hideBadge();
    }

    @Override
    public boolean isAttached() {
        // False before the view is added to a window and after it is removed.
        return ViewCompat.isAttachedToWindow(this);
    }
}
