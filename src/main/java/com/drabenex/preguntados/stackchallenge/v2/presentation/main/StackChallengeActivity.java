/*
 * Hosts the stack challenge flow in a single activity. Its presenter is created with the activity
 * as its view and decides which screen to show. The presenter calls back into the show methods,
 * each of which swaps a new fragment into R.id.mainContent with slide animations. The presenter is
 * started both on creation and on each new intent, so relaunching through newIntent on a running
 * instance makes it pick the screen again. Loading, error and close requests from the presenter
 * are handled here directly.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengeContract;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresenter;
import com.drabenex.preguntados.stackchallenge.v2.presentation.lost.LostStackChallengeFragment;
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.StackChallengeProgressFragment;
import com.drabenex.preguntados.stackchallenge.v2.presentation.reward.StackChallengeFinalRewardFragment;
import com.drabenex.preguntados.stackchallenge.v2.presentation.reward.StackChallengePartiallyRewardFragment;
import com.drabenex.preguntados.stackchallenge.v2.presentation.start.StackChallengeStartFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public final class StackChallengeActivity extends BaseActivity implements StackChallengeContract.View {

    public static final Companion Companion = new Companion();
    /**
     * Built during field initialization, so the presenter exists before onCreate runs and can call
     * back into this view from onViewReady.
     */
    private final StackChallengePresenter presenter = StackChallengePresentationFactory.INSTANCE
            .createStackChallengePresenter(this);

    /**
     * Returns whatever fragment currently occupies the content container, or null before any
     * screen has been shown.
     */
    private final Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.mainContent);
    }

    private final boolean isProgressFragmentShown() {
        return currentFragment() instanceof StackChallengeProgressFragment;
    }

    private final void showFragment(Fragment fragment) {
        ActivityUtils.replaceFragment(this, fragment, R.id.mainContent,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void hideLoading() {
        ActivityUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Reports active until finish has been called, so the presenter can skip view calls once
        // the activity is closing.
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is only allowed from the progress screen
        if (isProgressFragmentShown()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter.onViewReady();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Because newIntent sets the single-top and clear-top flags, a relaunch reaches a running
        // instance here instead of creating a new one, so the presenter runs its start logic
        // again.
        this.presenter.onViewReady();
    }

    @Override
    public void openStartScreen() {
        showFragment(StackChallengeStartFragment.Companion.newFragment());
    }

    @Override
    public void showDismissView() {
        showFragment(LostStackChallengeFragment.Companion.newFragment());
    }

    @Override
    public void showFinalRewardView() {
        showFragment(StackChallengeFinalRewardFragment.Companion.newFragment());
    }

    @Override
    public void showLoading() {
        ActivityUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showProgressView() {
        showFragment(StackChallengeProgressFragment.Companion.newFragment());
    }

    @Override
    public void showRewardView() {
        showFragment(StackChallengePartiallyRewardFragment.Companion.newFragment());
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        // The activity closes right after the toast, so an unknown error always ends the flow.
        finish();
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            // Together these flags clear any activities above an existing instance and reuse it,
            // delivering the intent to onNewIntent.
            Intent intent = new Intent(context, StackChallengeActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;

        }

        /**
         * The dashboard v3 button's name for newIntent.
         */
        public final Intent createIntent(Context context) {
            return newIntent(context);
        }

    }
}
