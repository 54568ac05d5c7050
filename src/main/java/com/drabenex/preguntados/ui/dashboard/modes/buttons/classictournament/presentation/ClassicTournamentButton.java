/*
 * Android view for the crown league game-mode button. Its presenter is built in the constructor
 * and subscribes to feature status right away, then calls back to show or hide the button and its
 * badge. Clicks go to the presenter, which picks one of four tournament screens from the last
 * known status and calls the matching goTo method. Detaching from the window releases the
 * presenter's subscription.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectActivity;
import com.drabenex.preguntados.classic.tournament.presentation.dismiss.DismissActivity;
import com.drabenex.preguntados.classic.tournament.presentation.join.JoinActivity;
import com.drabenex.preguntados.classic.tournament.presentation.ranking.RankingActivity;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

public final class ClassicTournamentButton extends GameModeButton implements ClassicTournamentContract.View {

    private ClassicTournamentContract.Presenter presenter;

    public ClassicTournamentButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The title is fixed from a string resource and is not changed by status events.
        String title = context.getString(R.string.crown_league);
        setButtonTitle(title);

        // The presenter subscribes to feature status in its constructor, so status updates can
        // reach this view from here until it is detached.
        this.presenter = ClassicTournamentButtonPresenterFactory.INSTANCE.create(this, context);

        // The listener only forwards the click; the presenter chooses the destination or hides the
        // button.
        setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                presenter.onButtonClicked();
            }
        });
    }

    public void hideButton() {
        setVisibility(GONE);
    }

    public void showButton() {
        setVisibility(VISIBLE);
    }

    /**
     * The contract's notification methods map directly onto the base button's badge.
     */
    public void showNotification() {
        showBadge();
    }

    public void hideNotification() {
        hideBadge();
    }

    /**
     * The collect screen is opened with just the context.
     */
    public void goToCollectView() {
        Context context = getContext();
        CollectActivity.Companion companion = CollectActivity.Companion;
        context.startActivity(companion.newIntent(getContext()));
    }

    /**
     * The ranking screen also receives the current user id from CredentialManagerFactory.
     */
    public void goToRankingView() {
        Context context = getContext();
        RankingActivity.Companion companion = RankingActivity.Companion;
        context.startActivity(companion.newIntent(getContext(), CredentialManagerFactory.provideUserId()));
    }

    /**
     * The dismiss screen is opened with just the context.
     */
    public void goToDismissView() {
        Context context = getContext();
        DismissActivity.Companion companion = DismissActivity.Companion;
        context.startActivity(companion.newIntent(getContext()));
    }

    /**
     * The join screen also receives the current user id from CredentialManagerFactory.
     */
    public void goToJoinView() {
        Context context = getContext();
        JoinActivity.Companion companion = JoinActivity.Companion;
        context.startActivity(companion.newIntent(getContext(), CredentialManagerFactory.provideUserId()));
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the presenter's subscriptions here stops status events from updating the button
        // after it leaves the window.
        presenter.onViewReleased();
    }
}
