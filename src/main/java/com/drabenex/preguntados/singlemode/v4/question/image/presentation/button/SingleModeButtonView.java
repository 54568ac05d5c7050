/*
 * Android game-mode button that delegates to a presenter from SingleModeWithImagesFactory and
 * carries out its commands. The constructor sets the title and the click handler and subscribes
 * the presenter right away. On detach the presenter's subscriptions are cleared and a flag is set,
 * and the next attach checks that flag and subscribes again. A click, once the presenter allows
 * it, opens the V4 single-mode screen.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.SingleModeWithImagesFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view.SingleModeActivityV4;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class SingleModeButtonView
        extends GameModeButton
        implements SingleModeButtonContract.View {

    private final SingleModeButtonContract.Presenter presenter;
    /**
     * Set by a detach and reset by the next attach. False after construction, since the
     * constructor has already subscribed.
     */
    private boolean subscriptionsCleared;

    public SingleModeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.presenter = SingleModeWithImagesFactory.Companion
                .createSingleModeButtonPresenter(this);

        String buttonTitle = context.getString(R.string.triviathlon_button);
        setButtonTitle(buttonTitle);
        setOnClickListener(v -> presenter.onButtonClicked());
        // Subscribes before the view is attached; until then isActive returns false.
        showButtonIfNeeded();
    }

    private void showButtonIfNeeded() {
        presenter.onButtonRequested();
    }

    @Override
    public void goToMainActivity() {
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an Activity.
        getContext().startActivity(SingleModeActivityV4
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
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without this check the first attach would add a second subscription next to the one made
        // in the constructor.
        if (subscriptionsCleared) {
            subscriptionsCleared = false;
            showButtonIfNeeded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the subscriptions before the superclass detaches. They are recreated when the
        // view is attached again.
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
