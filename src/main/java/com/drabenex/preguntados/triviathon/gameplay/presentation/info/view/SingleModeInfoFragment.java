/*
 * Runs the single-mode info screen. It forwards button clicks, countdown ticks and the timer's end
 * to a presenter, and the presenter calls back the show, hide and timer methods here. onAttach
 * casts the host context to the main contract view. onCreateView then builds the countdown parser,
 * the score resources provider and the presenter, wiring the presenter to both this fragment and
 * that host view. onViewCreated attaches the click listeners and notifies the presenter. One
 * lazily created countdown timer reports to this fragment and is cancelled on detach.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.rxextensions.ExceptionLogger;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory.SingleModeWithImagesFactory;
import com.drabenex.preguntados.triviathon.gameplay.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.info.presenter.CountdownParser;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.rules.view.SingleModeRulesActivity;
import com.drabenex.preguntados.triviathon.gameplay.presentation.score.view.ScoreResourcesProvider;
import com.drabenex.preguntados.triviathon.utils.sound.SoundPlayer;
import com.drabenex.preguntados.triviathon.utils.time.SingleCountdownTimer;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleModeInfoFragment extends Fragment implements SingleModeInfoContract.View, SingleCountdownTimer.OnCountdownListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Tick interval in milliseconds passed on every start; startTimer(30) runs the timer for 30000
     * ms, with ticks requested every 990 ms.
     */
    private static final long REFRESH_RATE = 990;
    /**
     * Assigned only in onCreateView; each handler that reads it throws an uninitialized-property
     * exception if a click or tick arrives while it is still null.
     */
    private SingleModeInfoContract.Presenter presenter;
    private CountdownParser countdownParser;
    private ScoreResourcesProvider scoreResourcesProvider;
    /**
     * The host context cast in onAttach; if that cast fails it stays null, and onCreateView then
     * throws instead of building a presenter.
     */
    private SingleModeWithImagesMainContract.View viewMain;
    /**
     * Used only to record the failed cast in onAttach.
     */
    private final ExceptionLogger exceptionLogger = ExceptionLogger.INSTANCE;
    /**
     * One timer per fragment, created on first access by the factory singleton; startTimer,
     * onCreateView and onDetach all work on this same instance.
     */
    private final Lazy countdownTimer$delegate = LazyKt.lazy(SingleModeInfoFragmentCountdownTimerFactory.INSTANCE);
    /**
     * View lookups by resource id, resolved on first use through the bind delegates.
     */
    private final Lazy rulesButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_rules_button);
    private final Lazy startButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_start_button);
    private final Lazy countdownView$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_countdown);
    private final Lazy countdownText$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_countdown_text);
    private final Lazy scoreText$delegate = UIBindingsKt.bind(this, R.id.single_mode_high_score_text);
    private final Lazy rightAnswerRewardText$delegate = UIBindingsKt.bind(this, R.id.weekly_prize_right_answer_reward);
    private final Lazy highScoreMultiplierText$delegate = UIBindingsKt.bind(this, R.id.weekly_prize_high_score_bonus_multiplier);
    private final Lazy welcomeTitle$delegate = UIBindingsKt.bind(this, R.id.single_mode_welcome_message_txt);
    private final Lazy streakContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_streak_container);
    private final Lazy timerContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_timer);
    private final Lazy highScoreContainerFlag$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_high_score_container);
    private final Lazy missionView$delegate = UIBindingsKt.bind(this, R.id.singlemode_mission_widget);
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_close_button);
    /**
     * Created on first use with requireContext(), which throws IllegalStateException if the
     * fragment is not attached at that moment.
     */
    private final Lazy soundPlayer$delegate = LazyKt.lazy(new Function0<SoundPlayer>() {
        public final SoundPlayer invoke() {
            Context requireContext = SingleModeInfoFragment.this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            return new SoundPlayer(requireContext);
        }
    });
    /**
     * showLoading, hideLoading and close all reach this single instance, so a dismiss always
     * targets the dialog that was shown.
     */
    private final Lazy loadingDialog$delegate = LazyKt.lazy(new Function0<Dialog>() {
        public final Dialog invoke() {
            Context requireContext = SingleModeInfoFragment.this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            return LoadingExtensionsKt.createLoadingAlert(requireContext);
        }
    });

    private final SoundPlayer getSoundPlayer() {
        return (SoundPlayer) this.soundPlayer$delegate.getValue();
    }

    private final SingleCountdownTimer getCountdownTimer() {
        return (SingleCountdownTimer) this.countdownTimer$delegate.getValue();
    }

    private final View getRulesButton() {
        return (View) this.rulesButton$delegate.getValue();
    }

    private final View getStartButton() {
        return (View) this.startButton$delegate.getValue();
    }

    private final View getCountdownView() {
        return (View) this.countdownView$delegate.getValue();
    }

    private final TextView getCountdownText() {
        return (TextView) this.countdownText$delegate.getValue();
    }

    private final TextView getScoreText() {
        return (TextView) this.scoreText$delegate.getValue();
    }

    private final TextView getRightAnswerRewardText() {
        return (TextView) this.rightAnswerRewardText$delegate.getValue();
    }

    private final TextView getHighScoreMultiplierText() {
        return (TextView) this.highScoreMultiplierText$delegate.getValue();
    }

    private final TextView getWelcomeTitle() {
        return (TextView) this.welcomeTitle$delegate.getValue();
    }

    private final View getStreakContainer() {
        return (View) this.streakContainer$delegate.getValue();
    }

    private final View getTimerContainer() {
        return (View) this.timerContainer$delegate.getValue();
    }

    private final View getHighScoreContainer() {
        return (View) this.highScoreContainerFlag$delegate.getValue();
    }

    private final View getMissionView() {
        return (View) this.missionView$delegate.getValue();
    }

    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    private final Dialog getLoadingDialog() {
        return (Dialog) this.loadingDialog$delegate.getValue();
    }

    /**
     * Rules and close go straight to the presenter; start goes through startNewGame so that the
     * sound plays first.
     */
    private final void setupClickListeners() {
        getRulesButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SingleModeInfoContract.Presenter presenter2 = SingleModeInfoFragment.this.presenter;
                if (presenter2 != null) {
                    presenter2.onRulesClicked();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
            }
        });
        getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SingleModeInfoFragment.this.startNewGame();
            }
        });
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SingleModeInfoContract.Presenter presenter2 = SingleModeInfoFragment.this.presenter;
                if (presenter2 != null) {
                    presenter2.onCloseClicked();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
            }
        });
    }

    /**
     * The sound is triggered before the presenter is told, so it starts even if the presenter
     * moves to another screen.
     */
    private final void startNewGame() {
        getSoundPlayer().playLevelUp();
        SingleModeInfoContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.onNewGameClicked();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
    }

    /**
     * Multiplies as a long, so large values do not overflow int; for example 5 gives 1000 * 5 =
     * 5000 ms.
     */
    private final long secondsToMillis(int i) {
        return TimeUnit.SECONDS.toMillis(1) * ((long) i);
    }

    /**
     * Dismisses the dialog before finishing the host; when there is no activity, only the dialog
     * is dismissed. onAttach also calls this when the cast fails.
     */
    public void close() {
        hideLoading();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    /**
     * Makes the timer INVISIBLE, so it keeps its layout space and the surrounding views do not shift.
     */
    public void hideTimer() {
        getTimerContainer().setVisibility(View.INVISIBLE);
    }

    /**
     * True only while the fragment is added to its activity, which lets the presenter skip view
     * calls after detach.
     */
    public boolean isActive() {
        return isAdded();
    }

    /**
     * On a failed cast it logs the error, shows a toast and finishes the host. super.onAttach runs
     * first, so the context is already available for the toast.
     */
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        try {
            this.viewMain = (SingleModeWithImagesMainContract.View) context;
        } catch (ClassCastException e) {
            this.exceptionLogger.log(e);
            showUnknownError();
            close();
        }
    }

    /**
     * Each null context or a null viewMain throws here, so the presenter is never left half built.
     * The presenter is created before the layout is inflated, and it is first told the view exists
     * in onViewCreated.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        CountdownParser.Companion companion = CountdownParser.Companion;
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            this.countdownParser = new CountdownParser(context);
            // The listener is registered here and again in startTimer, so ticks reach this
            // fragment whichever happens first.
            getCountdownTimer().setOnCountdownListener(this);
            Context context2 = getContext();
            if (context2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                this.scoreResourcesProvider = new ScoreResourcesProvider(context2);
                SingleModeWithImagesFactory singleModeWithImagesFactory = SingleModeWithImagesFactory.INSTANCE;
                SingleModeWithImagesMainContract.View view = this.viewMain;
                if (view != null) {
                    Context context3 = getContext();
                    if (context3 != null) {
                        Intrinsics.checkExpressionValueIsNotNull(context3, "this.context!!");
                        this.presenter = singleModeWithImagesFactory.createInfoPresenter(this, view, context3);
                        // attachToRoot is false, so the container only supplies layout parameters
                        // and the fragment manager adds the view itself.
                        return layoutInflater.inflate(com.drabenex.preguntados.triviathon.R.layout.sin_fragment_info_single_mode, viewGroup, false);
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewMain");
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Cancelling here stops the timer from delivering ticks or a finish to a fragment that is no
     * longer attached.
     */
    public void onDetach() {
        super.onDetach();
        getCountdownTimer().cancel();
    }

    /**
     * Cancellation needs no UI change; the timer view is left as it is.
     */
    public void onTimerCanceled() {
    }

    /**
     * The presenter decides what to show once the countdown reaches its end.
     */
    public void onTimerFinished() {
        SingleModeInfoContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.onBonusTimeEnded();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
    }

    /**
     * Each tick replaces the text with the remaining milliseconds formatted by CountdownParser, so
     * the display counts down once per REFRESH_RATE interval.
     */
    public void onTimerTick(long millisUntilFinished) {
        TextView countdownText2 = getCountdownText();
        CountdownParser countdownParser2 = this.countdownParser;
        if (countdownParser2 != null) {
            countdownText2.setText(countdownParser2.parseToTime(millisUntilFinished));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("countdownParser");
        }
    }

    /**
     * The listeners are set before the presenter is notified, so any button the presenter reveals
     * is already clickable; useContext comes last, after onViewCreated.
     */
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupClickListeners();
        SingleModeInfoContract.Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            presenter2.onViewCreated();
            SingleModeInfoContract.Presenter presenter3 = this.presenter;
            if (presenter3 != null) {
                Context context = getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    presenter3.useContext(context);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * This is the counterpart of showWelcomeMessage. It shows the streak and hides the welcome
     * title. It needs scoreResourcesProvider from onCreateView.
     */
    public void showGameInfo(Info info) {
        // Writes the high score and the per-answer reward as plain numbers. The multiplier text
        // comes from the resources provider and throws if onCreateView has not run.
        Intrinsics.checkParameterIsNotNull(info, "gameInfo");
        getScoreText().setText(String.valueOf(info.getHighScore()));
        getCountdownView().setVisibility(View.VISIBLE);
        getHighScoreContainer().setVisibility(View.VISIBLE);
        getStreakContainer().setVisibility(View.VISIBLE);
        getWelcomeTitle().setVisibility(View.GONE);
        getRightAnswerRewardText().setText(String.valueOf(info.getRightAnswerReward()));
        TextView highScoreMultiplierText = getHighScoreMultiplierText();
        ScoreResourcesProvider scoreResourcesProvider2 = this.scoreResourcesProvider;
        if (scoreResourcesProvider2 != null) {
            highScoreMultiplierText.setText(scoreResourcesProvider2.getBonusMultiplierText(info.getHighScoreMultiplier()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scoreResourcesProvider");
            throw null;
        }
    }

    public void showLoading() {
        getLoadingDialog().show();
    }

    /**
     * Only ever makes the widget visible; nothing in this class hides it again.
     */
    public void showMissions() {
        getMissionView().setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the fragment has no context, so a late presenter call after detach starts
     * no activity.
     */
    public void showRules() {
        Context context = getContext();
        if (context != null) {
            SingleModeRulesActivity.Companion companion2 = SingleModeRulesActivity.Companion;
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            startActivity(companion2.newIntent(context));
        }
    }

    /**
     * Called from onAttach and by the presenter; getString needs the fragment to be attached to
     * resolve the resource.
     */
    public void showUnknownError() {
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Uses GONE for the streak, so it takes no space, while the welcome title takes its place; the
     * score text is left unchanged.
     */
    public void showWelcomeMessage() {
        getCountdownView().setVisibility(View.VISIBLE);
        getHighScoreContainer().setVisibility(View.VISIBLE);
        getWelcomeTitle().setVisibility(View.VISIBLE);
        getStreakContainer().setVisibility(View.GONE);
    }

    /**
     * i is in seconds and is converted before starting, so startTimer(10) runs for 10000 ms.
     * Re-registering the listener keeps ticks routed here even if start is called before
     * onCreateView.
     */
    public void startTimer(int i) {
        getTimerContainer().setVisibility(View.VISIBLE);
        getCountdownTimer().setOnCountdownListener(this);
        getCountdownTimer().start(secondsToMillis(i), REFRESH_RATE);
    }

    /**
     * newFragment returns a fresh instance with no arguments; all of its setup happens in the
     * lifecycle callbacks.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Fragment newFragment() {
            return new SingleModeInfoFragment();
        }

        /**
         * Delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
