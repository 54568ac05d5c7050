/*
 * Custom countdown widget that creates its presenter in the constructor and shows the remaining
 * time in an inflated text view. The hosting screen drives it through resumeCountDown and
 * pauseCountDown, which start and stop the presenter's lookup and timer.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.stackchallenge.v2.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;

public final class StackChallengeCountdownView extends FrameLayout implements StackChallengeCountdownContract.View {
    private final StackChallengeCountdownPresenter presenter;
    private TextView countdownTextView;

    public StackChallengeCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        StackChallengePresentationFactory factory = StackChallengePresentationFactory.INSTANCE;
        this.presenter = factory.createStackChallengeCountdownPresenter(this);
        View.inflate(context, R.layout.view_stack_challenge_countdown, this);
        View findViewById = findViewById(R.id.countdown_text);
        this.countdownTextView = (TextView) findViewById;
    }

    public boolean isActive() {
        // The widget counts as active while attached to a window, so ticks arriving after it is
        // detached are dropped.
        return ViewCompat.isAttachedToWindow(this);
    }

    public final void pauseCountDown() {
        this.presenter.onPause();
    }

    public void refreshView() {
        Context context = getContext();
        StackChallengeActivity.Companion companion = StackChallengeActivity.Companion;
        // Relaunches the stack challenge activity with the single-top and clear-top flags, so an
        // existing instance receives the intent and its presenter picks the screen again after the
        // countdown has ended.
        context.startActivity(companion.newIntent(getContext()));
    }

    public final void resumeCountDown() {
        this.presenter.onViewReady();
    }

    public void showRemainingTime(CountdownTextViewModel countdownTextViewModel) {
        this.countdownTextView.setText(countdownTextViewModel.getText());
        this.countdownTextView.setContentDescription(countdownTextViewModel.getContentDescription());
    }
}
