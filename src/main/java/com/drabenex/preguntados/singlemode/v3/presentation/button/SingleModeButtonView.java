/*
 * Android game-mode button that hands every decision to a presenter built by SingleModeFactory and
 * carries out the presenter's commands. The constructor sets the title and the click handler, then
 * asks the presenter to subscribe at once, so the button shows or hides itself from feature-status
 * events. Detaching clears the presenter's subscriptions and sets a flag. The next attach sees
 * that flag and subscribes again. A click opens either the V4 or the v3 single-mode screen, chosen
 * by the A/B service each time.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory;
import com.drabenex.preguntados.singlemode.v3.presentation.main.view.SingleModeActivity;
import com.drabenex.preguntados.singlemode.v4.question.image.QuestionWithImageABModule;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.services.QuestionWithImageABTestService;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view.SingleModeActivityV4;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class SingleModeButtonView
        extends GameModeButton
        implements SingleModeButtonContract.View {

    private final SingleModeButtonContract.Presenter presenter;
    /**
     * Read on each click to pick which single-mode screen to open.
     */
    private QuestionWithImageABTestService questionWithImageABTestService;
    /**
     * True between a detach, which cleared the presenter's subscriptions, and the next attach.
     * False after construction, because the constructor has already subscribed.
     */
    private boolean subscriptionsCleared;

    public SingleModeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.presenter = SingleModeFactory.Companion
                .createSingleModeButtonPresenter(this);

        this.questionWithImageABTestService = QuestionWithImageABModule.Companion.abTestService();

        String buttonTitle = context.getString(R.string.triviathlon_button);
        setButtonTitle(buttonTitle);
        setOnClickListener(v -> presenter.onButtonClicked());
        // Subscribes while the view is not yet attached. Until attachment, isActive returns false,
        // so the presenter holds back badge and navigation calls.
        showButtonIfNeeded();
    }

    /**
     * Each call makes the presenter add one more feature-status subscription.
     */
    public void showButtonIfNeeded() {
        presenter.onButtonRequested();
    }

    @Override
    public void goToMainActivity() {
        // Evaluated on every click, so a change in the A/B service's answer takes effect without
        // recreating the button. FLAG_ACTIVITY_NEW_TASK lets the start succeed when the view's
        // context is not an Activity.
        if(questionWithImageABTestService.isEnabled())
            getContext().startActivity(SingleModeActivityV4
                    .Companion
                    .newIntent(getContext())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else
            getContext().startActivity(SingleModeActivity
                    .Companion
                    .newIntent(getContext())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void hideButton() {
        setVisibility(GONE);
    }

    @Override
    public void hideNotificationBadge() {
        hideBadge();
    }

    @Override
    public boolean isActive() {
        // The presenter checks this to skip badge updates and navigation while the view is
        // off-window.
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the first attach after construction, which has already subscribed. Subscribes
        // again only after a detach has cleared the subscriptions.
        if (subscriptionsCleared) {
            subscriptionsCleared = false;
            showButtonIfNeeded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the subscriptions before the superclass detaches. onAttachedToWindow subscribes
        // again if the view is reattached.
        presenter.onViewDestroyed();
        subscriptionsCleared = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void showButton() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showNotificationBadge(int notificationsCount) {
        showBadge(notificationsCount);
    }
}
