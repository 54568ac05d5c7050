/*
 * Drives the mission info screen, where the user can close or join a mission and two team lights
 * show the result. Joining starts an endlessly repeating animator that swaps the lights every 500
 * ms, and 2000 ms later the presenter is told. The contract's showTeam stops the animator, lights
 * the chosen team and, 2000 ms after that, opens the mission screen again through refresh. Click
 * subscriptions are made in onStart and cleared in onStop. The views and the animator are fetched
 * lazily, and onDestroyView cancels the animator only if it was ever created.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.core.domain.Team;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresentationFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.info.MissionInfoContract;
import com.drabenex.preguntados.globalmission.v2.presentation.info.presenter.MissionInfoPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.main.view.MissionActivity;
import com.drabenex.preguntados.rxandroid.extension.ViewExtensionKt;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class MissionInfoFragment extends Fragment implements MissionInfoContract.View {
    public static final Companion Companion = new Companion();
    private final Lazy<View> closeButton$delegate = UIBindingsKt.bind(this, R.id.button_close_container);
    private final Lazy<View> joinButton$delegate = UIBindingsKt.bind(this, R.id.join_mission_button);
    private final Lazy<TeamLightView> leftTeamLight$delegate = UIBindingsKt.bind(this, R.id.left_team_light);
    private final Lazy<TeamLightView> rightTeamLight$delegate = UIBindingsKt.bind(this, R.id.right_team_light);
    /**
     * Built on first use, so the animator exists only once joining or showTeam asks for it;
     * onDestroyView relies on isInitialized to tell.
     */
    private final Lazy<ValueAnimator> switchingLightsAnimation$delegate = LazyKt.lazy(new Function0<ValueAnimator>() {
        @Override
        public final ValueAnimator invoke() {
            return createSwitchingLightsAnimator();
        }
    });
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Created at construction with this fragment as its view, before any layout exists.
     */
    private final MissionInfoPresenter presenter = MissionPresentationFactory.INSTANCE.createMissionInfoPresenter(this);

    private final void addDisposable(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    // Endlessly repeating animator that alternates the two team lights on every repeat
    private final ValueAnimator createSwitchingLightsAnimator() {
        // The 0 to 1 values are never read, since no update listener is added; only the start,
        // repeat and end callbacks move the lights.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 1});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling a started ValueAnimator also ends it, so a cancel() in showTeam or
                // onDestroyView runs this and both lights go off.
                resetLights();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each light flips between its two children. After start leaves the left light on
                // and the right one off, the first 500 ms repeat turns the right light on, the
                // next turns the left one on, and so on.
                getLeftTeamLight().toggle();
                getRightTeamLight().toggle();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                turnOnLeftLight();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // The animator runs until cancel().
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(500);
        return animator;
    }

    private final View getCloseButton() {
        Lazy lazy = this.closeButton$delegate;
        return (View) lazy.getValue();
    }

    private final View getJoinButton() {
        Lazy lazy = this.joinButton$delegate;
        return (View) lazy.getValue();
    }

    private final TeamLightView getLeftTeamLight() {
        Lazy lazy = this.leftTeamLight$delegate;
        return (TeamLightView) lazy.getValue();
    }

    private final TeamLightView getRightTeamLight() {
        Lazy lazy = this.rightTeamLight$delegate;
        return (TeamLightView) lazy.getValue();
    }

    private final ValueAnimator getSwitchingLightsAnimation() {
        Lazy lazy = this.switchingLightsAnimation$delegate;
        return (ValueAnimator) lazy.getValue();
    }

    /**
     * Shows the switching lights for 2000 ms before the join reaches the presenter, which at 500
     * ms per swap is about four swaps. If the view is gone, the animation still starts but the
     * presenter call is skipped.
     */
    private final void joinMissionDelayed() {
        startSwitchingAnimation();
        View view = getView();
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    presenter.onJoinButtonClicked();
                }
            }, 2000);
        }
    }

    private final void resetLights() {
        getLeftTeamLight().turnOff();
        getRightTeamLight().turnOff();
    }

    private final void showTeamOne() {
        turnOnLeftLight();
        MissionInfoFragmentKt.highlightLight(getLeftTeamLight());
    }

    private final void showTeamTwo() {
        turnOnRightLight();
        MissionInfoFragmentKt.highlightLight(getRightTeamLight());
    }

    private final void startSwitchingAnimation() {
        // Keeps the close button from taking clicks while the join is in progress.
        getCloseButton().setClickable(false);
        getSwitchingLightsAnimation().start();
    }

    private final void turnOnLeftLight() {
        getLeftTeamLight().turnOn();
        getRightTeamLight().turnOff();
    }

    private final void turnOnRightLight() {
        getLeftTeamLight().turnOff();
        getRightTeamLight().turnOn();
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), false);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_global_mission, container, false);
    }

    @Override
    public void onDestroyView() {
        // isInitialized avoids building an animator only to cancel it. Cancelling stops the
        // infinite repeats, whose callbacks would otherwise keep toggling the lights after the
        // view is torn down.
        if (this.switchingLightsAnimation$delegate.isInitialized()) {
            getSwitchingLightsAnimation().cancel();
        }
        super.onDestroyView();
        this.presenter.onViewDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the click subscriptions but leaves the container usable, so onStart can
        // add new ones on the next start.
        this.compositeDisposable.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // take(1) makes each button act on its first click only. Because subscriptions are renewed
        // in onStart, another click is accepted after the fragment stops and starts again.
        Disposable disposable = ViewExtensionKt.onClickObservable(getCloseButton()).take(1).subscribe(new Consumer<View>() {
            @Override
            public final void accept(View view) {
                presenter.onCloseButtonClicked();
            }
        });
        addDisposable(disposable);
        Disposable joinDisposable = ViewExtensionKt.onClickObservable(getJoinButton()).take(1).subscribe(new Consumer<View>() {
            @Override
            public final void accept(View view) {
                joinMissionDelayed();
            }
        });
        addDisposable(joinDisposable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lights start off before the presenter hears the view is ready, so a later showTeam
        // begins from a known state.
        resetLights();
        this.presenter.onViewReady();
    }

    @Override
    public void refresh() {
        Context context = getContext();
        if (context != null) {
            MissionActivity.Companion companion = MissionActivity.Companion;
            // Opens a fresh mission screen; nothing happens when the fragment has no context.
            context.startActivity(companion.newIntent(context));
        }
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(getChildFragmentManager(), true);
    }

    @Override
    public void showTeam(Team team) {
        // Cancel must come before lighting the team. Cancelling a running animator triggers its
        // end callback, which turns both lights off and would undo the choice if it ran
        // afterwards.
        getSwitchingLightsAnimation().cancel();
        switch (team) {
            case ONE:
                showTeamOne();
                break;
            case TWO:
                showTeamTwo();
                break;
        }
        // The chosen team stays on screen for 2000 ms before refresh; with no view, no refresh is
        // scheduled.
        View view = getView();
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    refresh();
                }
            }, 2000);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final MissionInfoFragment newFragment() {
            return new MissionInfoFragment();
        }
    }
}
