/*
 * Android view for the topics game-mode button, whose visibility and navigation are driven by its
 * presenter. The constructor builds the presenter, sets the title, forwards clicks, and requests
 * the button at once, so the first feature status event sets the starting visibility. Being
 * attached to the window decides whether a click can navigate, and detaching releases the
 * presenter.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory.SingleModeTopicsFactory;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.main.MainActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class TopicsButtonView extends GameModeButton implements TopicsButtonContract.View {

    private final TopicsButtonContract.Presenter presenter;

    public TopicsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The presenter must exist before the click listener and the request below, since both
        // call it.
        presenter = SingleModeTopicsFactory.Companion.createSingleModeButtonPresenter(this);

        setButtonTitle(getFeatureName());

        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onButtonClicked();
            }
        });

        // Requests feature status during construction, so the button's visibility follows the
        // first status event instead of waiting for a dashboard update.
        showButtonIfNeeded();
    }

    private String getFeatureName() {
        return getContext().getString(R.string.topics_feature_name);
    }

    private void showButtonIfNeeded() {
        presenter.onButtonRequested();
    }

    @Override
    public void goToMainActivity() {
        Context context = getContext();
        MainActivity.Companion companion = MainActivity.Companion;
        Context context1 = getContext();
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the view's context is not an
        // Activity.
        context.startActivity(companion.newIntent(context1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void hideButton() {
        // GONE also removes the button from layout, so it takes no space while hidden.
        setVisibility(GONE);
    }

    @Override
    public boolean isActive() {
        // True only while the view is attached to a window; the presenter checks this before
        // navigating.
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    public void showButton() {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter's dashboard registration and feature subscription end with the view.
        presenter.onViewDestroyed();
        super.onDetachedFromWindow();
    }

}
