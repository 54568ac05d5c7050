/*
 * Shows the stack challenge progress screen: a countdown, an info button and an island map of
 * stages. Its presenter is created in the constructor and started from onViewCreated, after the
 * info click listener is set. The presenter answers through showProgressInfo, which lets the view
 * model draw onto the map. The countdown view follows the fragment's resume and pause, so its
 * timer runs only while the screen is in the foreground.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.stackchallenge.v2.presentation.info.StackChallengeInfoDialogFragment;
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown.StackChallengeCountdownView;
import com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.IslandMapView;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.Lazy;

public final class StackChallengeProgressFragment extends Fragment implements StackChallengeProgressContract.View {
    public static final Companion Companion = new Companion();
    /**
     * Each delegate looks up its view on the first getValue, so these getters work only once the
     * layout has been inflated.
     */
    private final Lazy countDownDelegate = UIBindingsKt.bind(this, R.id.countdown);
    private final Lazy infoButtonDelegate = UIBindingsKt.bind(this, R.id.info_button);
    private final Lazy islandMapViewDelegate = UIBindingsKt.bind(this, R.id.island_map);
    private final StackChallengeProgressPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public final StackChallengeProgressFragment newFragment() {
            return new StackChallengeProgressFragment();
        }

    }

    public StackChallengeProgressFragment() {
        StackChallengePresentationFactory factory = StackChallengePresentationFactory.INSTANCE;
        this.presenter = factory.createProgressPresenter(this);
    }

    private final StackChallengeCountdownView getCountDown() {
        return (StackChallengeCountdownView) this.countDownDelegate.getValue();
    }

    private final View getInfoButton() {
        return (View) this.infoButtonDelegate.getValue();
    }

    private final IslandMapView getIslandMapView() {
        return (IslandMapView) this.islandMapViewDelegate.getValue();
    }

    private final void setInfoButtonListener() {
        getInfoButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                presenter.onInfoButtonClicked();
            }
        });
    }

    public void close() {
        // The fragment may already be detached when the presenter asks to close; then there is no
        // activity to finish and nothing happens.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    public void goToInfoView() {
        DialogFragment newFragment = StackChallengeInfoDialogFragment.Companion.newFragment();
        // Not cancelable, so back presses and outside taps do not dismiss the dialog; it must be
        // closed from its own controls.
        newFragment.setCancelable(false);
        newFragment.show(getChildFragmentManager(), "STACK_CHALLENGE_INFO_DIALOG_FRAGMENT");
    }

    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    public boolean isActive() {
        // True only while attached to an activity, letting the presenter drop results that arrive
        // after the fragment is removed.
        return isAdded();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_stack_challenge_progress, viewGroup, false);
    }

    public void onPause() {
        super.onPause();
        // Stops the countdown's subscriptions and timer so no ticks reach the view while paused.
        getCountDown().pauseCountDown();
    }

    public void onResume() {
        super.onResume();
        // Restarts the countdown by reloading the challenge, since pausing cancelled the running
        // timer.
        getCountDown().resumeCountDown();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setInfoButtonListener();
        this.presenter.onViewAvailable();
    }

    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    public void showProgressInfo(ProgressViewModel progressViewModel) {
        progressViewModel.showProgress(getIslandMapView());
    }

    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
