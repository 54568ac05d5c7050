/*
 * A dashboard game-mode button for the treasure hunt that leaves its decisions to a presenter and
 * carries out the view actions the presenter asks for. The constructor sets the icon and title,
 * routes clicks to the presenter's onButtonClick, and then starts the presenter. The presenter
 * then calls back into hide, show, enable, disable and openStackChallenge, and it can ask
 * isAttached before it acts.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.button.dashboardv3;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.stackchallenge.v1.presentation.StackChallengePresenterFactory;
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract;
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonPresenter;
import com.drabenex.preguntados.stackchallenge.v1.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.stackchallenge.v1.presentation.main.StackChallengeNavigator;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;

import kotlin.jvm.internal.Intrinsics;

public final class StackChallengeButtonView extends GameModeButton implements StackChallengeButtonContract {

    /**
     * Field initializers run after the GameModeButton constructor returns and before the rest of
     * this constructor's body. So the presenter already exists when the click listener and
     * startPresenter use it, and the factory gets this view as its contract.
     */
    private final StackChallengeButtonPresenter presenter = StackChallengePresenterFactory.Companion.create(this);

    public StackChallengeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null context or attrs makes these checks throw, so this view can only be built with a
        // non-null attribute set.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.dashboard_v3_treasure_hunt));
        String string = context.getString(R.string.treasure_hunt);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.treasure_hunt)");
        setButtonTitle(string);
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The anonymous listener reads the presenter through the static accessor below, so
                // every tap goes straight to onButtonClick.
                StackChallengeButtonView.getPresenter(StackChallengeButtonView.this).onButtonClick();
            }
        });
        // Start runs last, after the icon, title and listener are set. It still runs inside the
        // constructor, before the view is attached, so isAttached returns false during this call.
        startPresenter();
    }

    public static final StackChallengeButtonPresenter getPresenter(StackChallengeButtonView stackChallengeButtonView) {
        return stackChallengeButtonView.presenter;
    }

    /**
     * Public and not guarded, so each call starts the presenter again.
     */
    public final void startPresenter() {
        this.presenter.start();
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void hide() {
        // GONE, so the button takes no space in the dashboard.
        setVisibility(View.GONE);
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void openStackChallenge() {
        Context context = getContext();
        // The navigator is the activity's companion, which builds the intent that opens the
        // challenge screen.
        StackChallengeNavigator stackChallengeNavigator = StackChallengeActivity.Companion;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // The view's context need not be an Activity, and
        // starting an activity from a non-Activity context needs this flag.
        context.startActivity(stackChallengeNavigator.createIntent(context2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Left empty, so progress requests from the presenter have no visible effect on this button.
     */
    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void showProgress() {
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void hideProgress() {
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void enable() {
        // Both enable and disable go to the GameModeButton base methods.
        enableButton();
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public void disable() {
        disableButton();
    }

    @Override // com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
    public boolean isAttached() {
        // True only while the view is attached to a window, so it is false while the constructor
        // is running.
        return ViewCompat.isAttachedToWindow(this);
    }
}
