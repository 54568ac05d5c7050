/*
 * Android button that shows the topics game mode on the dashboard and leaves all decisions to a
 * presenter built by the factory in its constructor. Window attach and detach are forwarded to the
 * presenter, which subscribes and unsubscribes. Clicks are passed through so the presenter can
 * call back into goToMainActivity.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.button;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory.SingleModeTopicsFactory;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.main.MainActivity;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class TopicsButtonView extends GameModeButton implements TopicsButtonContract.View {

    private final TopicsButtonContract.Presenter presenter;

    @Override
    public void goToMainActivity() {
        Context context = this.getContext();
        MainActivity.Companion companion = MainActivity.Companion;
        Context intentContext = this.getContext();
        // Intent.FLAG_ACTIVITY_NEW_TASK is needed when the context that starts the activity is not
        // an Activity.
        context.startActivity(companion.newIntent(intentContext).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void showButton() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        // The hidden button also gives up its layout space.
        this.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Being attached to a window is what the presenter checks before navigating, so a detached
        // button never starts MainActivity.
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first on attach and last on detach, so the presenter only works with the view
        // while it is attached.
        this.presenter.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.presenter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    public TopicsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter holds this view, so it must exist before any attach callback reaches
        // onAttachedToWindow.
        this.presenter = SingleModeTopicsFactory.Companion.createSingleModeButtonPresenter(this);
        String title = context.getString(R.string.topics_feature_name);
        this.setButtonTitle(title);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicsButtonView.this.presenter.onButtonClicked();
            }
        });
    }
}
