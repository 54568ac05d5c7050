/*
 * Dashboard button for the stack challenge mode that hands its decisions to a presenter. The
 * presenter is created together with the view and receives every click. It calls back through the
 * contract methods to show or hide the button, toggle the notification badge, check whether the
 * view is attached, or open the stack challenge activity. GameModesView restarts the presenter
 * through startPresenter each time the dashboard reports an UPDATED state.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.stackchallenge.v1.presentation.StackChallengeFactory;
import com.drabenex.preguntados.stackchallenge.v1.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.stackchallenge.v1.presentation.main.StackChallengeActivityCompanion;
import com.drabenex.preguntados.ui.dashboard.modes.GameModeButton;

public final class StackChallengeButtonView extends GameModeButton implements StackChallengeButtonViewContract {

    /**
     * Assigned as soon as the GameModeButton constructor returns and before the rest of this
     * constructor runs, so the presenter exists before the click listener or startPresenter can
     * use it.
     */
    private final StackChallengeButtonPresenter presenter = StackChallengeFactory.INSTANCE.createButtonPresenter(this);

    public StackChallengeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.stack_challenge_button_v2);
        setButtonIcon(drawable);
        String string = context.getString(R.string.treasure_hunt);
        setButtonTitle(string);

        // Clicks are not handled here; they are passed to the presenter through the static
        // getPresenter accessor.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getPresenter(StackChallengeButtonView.this).onButtonClicked();
            }
        });

        // Runs last, after the icon, title and click listener are set, so any contract callback
        // the presenter makes while starting finds a fully set-up view.
        startPresenter();
    }

    /**
     * Static accessor that lets the anonymous click listener reach the private presenter field.
     */
    public static final StackChallengeButtonPresenter getPresenter(StackChallengeButtonView view) {
        return view.presenter;
    }

    /**
     * Empty, as is hideTutorial, so tutorial requests from the presenter have no effect on this
     * view.
     */
    @Override
    public void showTutorial() {

    }

    @Override
    public void hideTutorial() {

    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the
        // dashboard layout.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void openStackChallenge() {
        Context context = getContext();
        StackChallengeActivityCompanion companion = StackChallengeActivity.Companion;
        // Starts the stack challenge screen with the intent built by the activity's companion from
        // this view's context.
        context.startActivity(companion.newIntent(getContext()));
    }

    @Override
    public void showNotification() {
        showBadge();
    }

    @Override
    public void hideNotification() {
        hideBadge();
    }

    public final void startPresenter() {
        presenter.start();
    }

    @Override
    public boolean isAttached() {
        // Reports whether this view is currently attached to a window.
        return ViewCompat.isAttachedToWindow(this);
    }
}
