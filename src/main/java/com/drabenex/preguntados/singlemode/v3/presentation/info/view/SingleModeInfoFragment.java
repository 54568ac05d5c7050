/*
 * Drives the single-mode info screen, which shows the high score, the reward per right answer, the
 * high-score multiplier, a welcome or streak section, a bonus countdown and a missions widget.
 * Setup follows the lifecycle: onAttach takes the host activity as the main view, onCreateView
 * builds the countdown parser, the score resources and the presenter, and onViewCreated wires the
 * clicks and tells the presenter the view is ready. The contract methods (showGameInfo,
 * startTimer, close and others) change the bound views. Countdown ticks rewrite the countdown
 * text, the timer's end is passed to the presenter, and detaching cancels the timer.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.infrastructure.factory.SingleModeFactory;
import com.drabenex.preguntados.singlemode.v3.infrastructure.services.MissionsToggleService;
import com.drabenex.preguntados.singlemode.v3.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.singlemode.v3.presentation.info.presenter.CountdownParser;
import com.drabenex.preguntados.singlemode.v3.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemode.v3.presentation.rules.view.SingleModeRulesActivity;
import com.drabenex.preguntados.singlemode.v3.presentation.score.view.ScoreResourcesProvider;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.Lazy;

/**
 * Implements the countdown listener as well as the screen contract, so timer events come straight
 * to this fragment.
 */
public final class SingleModeInfoFragment extends Fragment implements SingleModeInfoContract.View,
        SingleCountdownTimer.OnCountdownListener {
    private final ExceptionLogger exceptionLogger;
    private final SingleCountdownTimer countdownTimer;
    /**
     * Interval in milliseconds between countdown ticks, set to 990 in the constructor and passed
     * to each timer start.
     */
    private final long refreshRate;
    private final SoundPlayer soundPlayer;
    private final MissionsToggleService missionsToggleService = new MissionsToggleService(
            TogglesModule.Companion.getTogglesService());
    /**
     * The parser, the presenter and the score resources are created in onCreateView and stay null
     * before then, so any method that uses them needs the view to have been created.
     */
    private CountdownParser countdownParser;
    /**
     * Set in onAttach only when the host implements the main contract; if the cast fails it stays
     * null and is still passed to the presenter factory.
     */
    private SingleModeMainContract.View mainView;
    private SingleModeInfoContract.Presenter presenter;
    private ScoreResourcesProvider scoreResourcesProvider;
    // View bindings resolved lazily once the fragment's view exists
    private final Lazy rulesButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_rules_button);
    private final Lazy startButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_start_button);
    private final Lazy countdownView$delegate = UIBindingsKt.bind(this,
            R.id.single_mode_info_countdown);
    private final Lazy countdownText$delegate = UIBindingsKt.bind(this,
            R.id.single_mode_info_countdown_text);
    private final Lazy scoreText$delegate = UIBindingsKt.bind(this, R.id.single_mode_high_score_text);
    private final Lazy rightAnswerRewardText$delegate = UIBindingsKt.bind(this,
            R.id.weekly_prize_right_answer_reward);
    private final Lazy highScoreMultiplierText$delegate = UIBindingsKt.bind(this,
            R.id.weekly_prize_high_score_bonus_multiplier);
    private final Lazy welcomeTitle$delegate = UIBindingsKt.bind(this,
            R.id.single_mode_welcome_message_txt);
    private final Lazy streakContainer$delegate = UIBindingsKt.bind(this,
            R.id.single_mode_streak_container);
    private final Lazy timerContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_timer);
    private final Lazy highScoreContainerFlag$delegate = UIBindingsKt.bind(this,
            R.id.single_mode_info_high_score_container);
    private final Lazy missionView$delegate = UIBindingsKt.bind(this, R.id.singlemode_mission_widget);
    private final Lazy closeButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_close_button);

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns a new fragment with no arguments bundle; all of its setup happens in the
         * lifecycle callbacks.
         */
        public final Fragment newFragment() {
            return new SingleModeInfoFragment();
        }

        private Companion() {}
    }

    /**
     * Must run once the view exists, because each getter resolves its lazy binding against the
     * inflated layout. It is called from onViewCreated, after onCreateView has already set the
     * presenter.
     */
    private final void bindClickListeners() {
        getRulesButton().setOnClickListener(view -> this.presenter.onRulesClicked());
        getStartButton().setOnClickListener(view -> this.onStartClicked());
        getCloseButton().setOnClickListener(view -> this.presenter.onCloseClicked());
    }

    /**
     * Each getter casts the lazily bound view, so the layout must hold a matching type, for
     * example a Button for the start button, or the cast fails.
     */
    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    private final TextView getCountdownText() {
        return (TextView) this.countdownText$delegate.getValue();
    }

    private final View getCountdownView() {
        return (View) this.countdownView$delegate.getValue();
    }

    private final View getHighScoreContainerFlag() {
        return (View) this.highScoreContainerFlag$delegate.getValue();
    }

    private final TextView getHighScoreMultiplierText() {
        return (TextView) this.highScoreMultiplierText$delegate.getValue();
    }

    private final int getLayoutId() {
        return R.layout.fragment_info_single_mode_v3_mission_v3;
    }

    private final View getMissionView() {
        return (View) this.missionView$delegate.getValue();
    }

    private final TextView getRightAnswerRewardText() {
        return (TextView) this.rightAnswerRewardText$delegate.getValue();
    }

    private final View getRulesButton() {
        return (View) this.rulesButton$delegate.getValue();
    }

    private final TextView getScoreText() {
        return (TextView) this.scoreText$delegate.getValue();
    }

    private final Button getStartButton() {
        return (Button) this.startButton$delegate.getValue();
    }

    private final View getStreakContainer() {
        return (View) this.streakContainer$delegate.getValue();
    }

    private final View getTimerContainer() {
        return (View) this.timerContainer$delegate.getValue();
    }

    private final TextView getWelcomeTitle() {
        return (TextView) this.welcomeTitle$delegate.getValue();
    }

    /**
     * Plays the level-up sound before the presenter starts a new game.
     */
    private final void onStartClicked() {
        this.soundPlayer.playLevelUp();
        this.presenter.onNewGameClicked();
    }

    private final long toMillis(int seconds) {
        // The 1000L literal makes the product a long, so large second counts cannot overflow int;
        // 90 seconds gives 90000 ms.
        return seconds * 1000L;
    }

    @Override
    public void close() {
        // Dismisses the loading dialog, then finishes the host activity. When the fragment is
        // detached, getActivity is null and nothing is finished.
        hideLoading();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void hideTimer() {
        // 4 is View.INVISIBLE: the timer is hidden but keeps its space in the layout.
        getTimerContainer().setVisibility(4);
    }

    @Override
    public boolean isActive() {
        // Active means added to an activity, so a detached fragment reports false.
        return isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the main contract is logged, shown an error toast and
        // closed.
        try {
            this.mainView = (SingleModeMainContract.View) context;
        } catch (ClassCastException e) {
            this.exceptionLogger.log(e);
            showUnknownError();
            close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is fetched and null-checked again before each use; a fragment with no
        // context throws a NullPointerException here.
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        this.countdownParser = new CountdownParser(context);
        // The listener is registered here and again in startTimer, so ticks reach this fragment
        // whichever runs first.
        this.countdownTimer.setOnCountdownListener(this);
        context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        this.scoreResourcesProvider = new ScoreResourcesProvider(context);
        SingleModeFactory.Companion factory = SingleModeFactory.Companion;
        SingleModeMainContract.View mainView = this.mainView;
        context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // A new presenter is built each time the view is created, bound to this view and to the
        // main view from onAttach.
        this.presenter = factory.createInfoPresenter(this, mainView, context);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling on detach stops further ticks and the finish callback from reaching a
        // fragment with no activity.
        this.countdownTimer.cancel();
    }

    @Override
    public void onTimerCanceled() {}

    @Override
    public void onTimerFinished() {
        // The countdown reaching zero is reported to the presenter as the end of bonus time.
        this.presenter.onBonusTimeEnded();
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        TextView countdownText = this.getCountdownText();
        CountdownParser countdownParser = this.countdownParser;
        // Turns the remaining milliseconds into display text. With the 990 ms refresh rate this
        // runs about once a second.
        countdownText.setText(countdownParser.parseToTime(millisUntilFinished));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindClickListeners();
        this.presenter.onViewCreated();
    }

    @Override
    public void showGameInfo(Info gameInfo) {
        this.getScoreText().setText(String.valueOf(gameInfo.getHighScore()));
        // 0 is View.VISIBLE and 8 is View.GONE. Game info shows the countdown, the high-score flag
        // and the streak, and removes the welcome title from the layout.
        this.getCountdownView().setVisibility(0);
        this.getHighScoreContainerFlag().setVisibility(0);
        this.getStreakContainer().setVisibility(0);
        this.getWelcomeTitle().setVisibility(8);
        this.getRightAnswerRewardText().setText(String.valueOf(gameInfo.getRightAnswerReward()));
        TextView multiplierText = this.getHighScoreMultiplierText();
        ScoreResourcesProvider scoreResourcesProvider = this.scoreResourcesProvider;
        // The multiplier label comes from the resources provider, which takes the raw multiplier
        // value.
        multiplierText.setText(scoreResourcesProvider.getBonusMultiplierText(gameInfo.getHighScoreMultiplier()));
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showMissions() {
        this.getMissionView().setVisibility(0);
    }

    @Override
    public void showRules() {
        Context context = this.getContext();
        // Opens the rules screen only while a context exists, so a click after detach does
        // nothing.
        if (context != null) {
            this.startActivity(SingleModeRulesActivity.Companion.newIntent(context));
        }
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this.getContext(), this.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showWelcomeMessage() {
        // The reverse of showGameInfo for the welcome title and the streak: the title is shown and
        // the streak container is removed from the layout.
        this.getCountdownView().setVisibility(0);
        this.getHighScoreContainerFlag().setVisibility(0);
        this.getWelcomeTitle().setVisibility(0);
        this.getStreakContainer().setVisibility(8);
    }

    @Override
    public void startTimer(int seconds) {
        // Shows the timer container again after any earlier hideTimer, then starts a countdown of
        // the given seconds converted to milliseconds.
        this.getTimerContainer().setVisibility(0);
        this.countdownTimer.setOnCountdownListener(this);
        this.countdownTimer.start(this.toMillis(seconds), this.refreshRate);
    }

    public SingleModeInfoFragment() {
        // Each instance creates its own logger, timer and sound player, and sets the tick rate
        // used by startTimer.
        this.exceptionLogger = ExceptionLoggerFactory.provide();
        this.countdownTimer = new SingleCountdownTimer();
        this.refreshRate = 990L;
        this.soundPlayer = new SoundPlayer();
    }
}
