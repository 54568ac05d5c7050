/*
 * Android view for the Single Mode Topics button, built on GameModeButton. Its constructor creates
 * the presenter through SingleModeTopicsFactory, sets the title and click handler, and at once
 * asks the presenter whether to show. The presenter drives visibility by switching between VISIBLE
 * and GONE, and isActive reports window attachment. Detaching from the window ends the presenter's
 * work.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.button;

import android.content.Context;
import android.content.Intent;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.SingleModeTopicsFactory;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view.SingleModeTopicsActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class SingleModeTopicsButtonView extends GameModeButton implements SingleModeTopicsButtonContract.View {

    final SingleModeTopicsButtonContract.Presenter presenter;

    public SingleModeTopicsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = SingleModeTopicsFactory.Companion.createSingleModeButtonPresenter(this, context);
        setButtonTitle(context.getString(R.string.topics_feature_name));
        setOnClickListener(clickedView -> presenter.onButtonClicked());
        // Runs during construction, before the view is attached, so visibility can already be set
        // when the view enters the layout.
        showButtonIfNeeded();
    }

    private void showButtonIfNeeded() {
        presenter.onButtonRequested();
    }

    @Override
    public void goToMainActivity() {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        getContext().startActivity(SingleModeTopicsActivity.Companion.newIntent(getContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void showButton() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideButton() {
        // GONE, unlike INVISIBLE, also removes the button's space from the layout.
        setVisibility(GONE);
    }

    @Override
    public boolean isActive() {
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter's dashboard registration and feature subscription end with the view.
        presenter.onViewDestroyed();
        super.onDetachedFromWindow();
    }
}
