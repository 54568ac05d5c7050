/*
 * Shows the single-mode info screen and turns its button taps and countdown ticks into presenter
 * calls. In onAttach the host activity is cast to the main contract view. In onCreateView that
 * view and this fragment are handed to a factory-built presenter, which then chooses which panels
 * show through the view methods. Widgets come from lazy delegates that read views of the layout
 * inflated in onCreateView. A SingleCountdownTimer reports ticks, which become the countdown text,
 * and a finish, which tells the presenter the bonus time ended; onDetach cancels it.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory.SingleModeWithImagesFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.SingleModeInfoContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter.CountdownParser;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.rules.view.SingleModeRulesActivity;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.view.ScoreResourcesProvider;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.widgets.design.aqua.InfoButton;

import kotlin.Lazy;

public final class SingleModeInfoFragment extends Fragment implements SingleModeInfoContract.View, SingleCountdownTimer.OnCountdownListener {

    private final ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
    /**
     * One timer serves the whole fragment: startTimer restarts it with this fragment as listener,
     * and onDetach stops it.
     */
    private final SingleCountdownTimer countdownTimer = new SingleCountdownTimer();
    /**
     * Each delegate is created in the constructor from a layout id and read only through the
     * matching private getter below.
     */
    private final Lazy rulesButton$delegate;
    private final Lazy startButton$delegate;
    private final Lazy countdownView$delegate;
    private final Lazy countdownText$delegate;
    private final Lazy scoreText$delegate;
    private final Lazy rightAnswerRewardText$delegate;
    private final Lazy highScoreMultiplierText$delegate;
    private final Lazy welcomeTitle$delegate;
    private final Lazy streakContainer$delegate;
    private final Lazy timerContainer$delegate;
    private final Lazy highScoreContainerFlag$delegate;
    private final Lazy missionView$delegate;
    private final Lazy closeButton$delegate;
    private final SoundPlayer soundPlayer;
    // Countdown tick interval in milliseconds
    private final long refreshRate;
    private ScoreResourcesProvider scoreResourcesProvider;
    /**
     * Built in onCreateView, so the click listeners and timer callbacks that call it depend on
     * onCreateView having run first.
     */
    private SingleModeInfoContract.Presenter presenter;
    /**
     * Set from the host context in onAttach, which Android calls before onCreateView, where it is
     * passed on to the presenter.
     */
    private SingleModeWithImagesMainContract.View viewMain;
    private CountdownParser countdownParser;

    public static final SingleModeInfoFragment.Companion Companion = new SingleModeInfoFragment.Companion();

    
    /**
     * Every getter below calls getValue on its Lazy, which computes the value on the first call
     * and returns that same value afterwards.
     */
    private final InfoButton getRulesButton() {
        return (InfoButton) this.rulesButton$delegate.getValue();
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

    
    private final View getHighScoreContainerFlag() {
        return (View) this.highScoreContainerFlag$delegate.getValue();
    }

    
    private final View getMissionView() {
        return (View) this.missionView$delegate.getValue();
    }

    
    private final View getCloseButton() {
        return (View) this.closeButton$delegate.getValue();
    }

    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parser, listener, score resources and presenter are rebuilt on every onCreateView,
        // so a recreated view gets fresh instances tied to the current context.
        this.countdownParser = new CountdownParser(this.getContext());
        this.countdownTimer.setOnCountdownListener(this);
        this.scoreResourcesProvider = new ScoreResourcesProvider(this.getContext());
        SingleModeWithImagesFactory.Companion factory = SingleModeWithImagesFactory.Companion;
        this.presenter = factory.createInfoPresenter(this, this.viewMain);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_info_single_mode_v4, container, false);
    }

    public void onDetach() {
        super.onDetach();
        // Stops ticks and the finish callback from reaching a presenter or views of a fragment no
        // longer attached.
        this.countdownTimer.cancel();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the inflated layout that holds the three buttons,
        // so their listeners can be set here.
        this.bindClickListeners();
        this.presenter.onViewCreated();
        // The presenter receives the context only after its onViewCreated call has run.
        this.presenter.useContext(this.getContext());
    }

    private final void bindClickListeners() {
        this.getRulesButton().setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                SingleModeInfoFragment.this.presenter.onRulesClicked();
            }
        });
        this.getStartButton().setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                SingleModeInfoFragment.this.startNewGame();
            }
        });
        this.getCloseButton().setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                SingleModeInfoFragment.this.presenter.onCloseClicked();
            }
        });
    }

    private final void startNewGame() {
        // The sound plays before the presenter is told, so it is heard even if starting the game
        // then fails.
        this.soundPlayer.playLevelUp();
        this.presenter.onNewGameClicked();
    }

    public void showWelcomeMessage() {
        // Welcome state: countdown and high score flag shown, title shown, streak hidden;
        // showGameInfo swaps the last two.
        this.getCountdownView().setVisibility(View.VISIBLE);
        this.getHighScoreContainerFlag().setVisibility(View.VISIBLE);
        this.getWelcomeTitle().setVisibility(View.VISIBLE);
        this.getStreakContainer().setVisibility(View.GONE);
    }

    public void showGameInfo(Info gameInfo) {
        this.getScoreText().setText(String.valueOf(gameInfo.getHighScore()));
        this.getCountdownView().setVisibility(View.VISIBLE);
        this.getHighScoreContainerFlag().setVisibility(View.VISIBLE);
        this.getStreakContainer().setVisibility(View.VISIBLE);
        this.getWelcomeTitle().setVisibility(View.GONE);
        this.getRightAnswerRewardText().setText(String.valueOf(gameInfo.getRightAnswerReward()));
        TextView multiplierText = this.getHighScoreMultiplierText();
        // The multiplier number is turned into display text by ScoreResourcesProvider instead of
        // being shown raw like the other two values.
        multiplierText.setText(this.scoreResourcesProvider.getBonusMultiplierText(gameInfo.getHighScoreMultiplier()));
    }

    private final long secondsToMillis(int seconds) {
        // The 1000L literal makes the multiply run in long, so large inputs do not wrap at the int
        // limit; 30 seconds gives 30000.
        return seconds * 1000L;
    }

    public void startTimer(int seconds) {
        this.getTimerContainer().setVisibility(View.VISIBLE);
        // The listener is set again on each start; for startTimer(60) the timer runs start(60000,
        // refreshRate).
        this.countdownTimer.setOnCountdownListener(this);
        this.countdownTimer.start(this.secondsToMillis(seconds), this.refreshRate);
    }

    public void onTimerTick(long millisUntilFinished) {
        // Each tick's remaining milliseconds are formatted by CountdownParser into the text shown
        // in the countdown view.
        this.getCountdownText().setText(this.countdownParser.parseToTime(millisUntilFinished));
    }

    public void onTimerFinished() {
        // Only a natural finish reaches the presenter; cancellations need no handling and fall to
        // the empty onTimerCanceled.
        this.presenter.onBonusTimeEnded();
    }

    public void onTimerCanceled() {
    }

    public void hideTimer() {
        // INVISIBLE keeps the timer's layout space, unlike GONE, so surrounding views do not
        // shift.
        this.getTimerContainer().setVisibility(View.INVISIBLE);
    }

    public boolean isActive() {
        // isAdded is true only while the fragment is attached to an activity, which the presenter
        // can use to skip view calls.
        return this.isAdded();
    }

    public void showRules() {
        Context context = this.getContext();
        // getContext is null once detached, in which case the rules screen is not opened.
        if (context != null) {
            this.startActivity(SingleModeRulesActivity.Companion.newIntent(context));
        }

    }

    public void showLoading() {
        // The same helper shows or hides the dialog depending on the boolean flag.
        FragmentUtils.showLoadingDialog(this, true);
    }

    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    public void close() {
        // The loading dialog is hidden before the activity finishes, so it does not stay up during
        // the exit.
        this.hideLoading();
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    public void showUnknownError() {
        Toast.makeText(this.getContext(), this.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement the main contract view; if it does not, the error is logged,
            // shown as a toast and the activity is closed.
            this.viewMain = (SingleModeWithImagesMainContract.View) context;
        } catch (ClassCastException e) {
            this.exceptionLogger.log(e);
            this.showUnknownError();
            this.close();
        }

    }

    public void showMissions() {
        // Missions are only ever made visible here; no method in this class hides them again.
        this.getMissionView().setVisibility(View.VISIBLE);
    }

    public SingleModeInfoFragment() {
        // Only the delegates are created here; the views themselves are read later through the
        // getters.
        this.rulesButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_rules_button);
        this.startButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_start_button);
        this.countdownView$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_countdown);
        this.countdownText$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_countdown_text);
        this.scoreText$delegate = UIBindingsKt.bind(this, R.id.single_mode_high_score_text);
        this.rightAnswerRewardText$delegate = UIBindingsKt.bind(this, R.id.weekly_prize_right_answer_reward);
        this.highScoreMultiplierText$delegate = UIBindingsKt.bind(this, R.id.weekly_prize_high_score_bonus_multiplier);
        this.welcomeTitle$delegate = UIBindingsKt.bind(this, R.id.single_mode_welcome_message_txt);
        this.streakContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_streak_container);
        this.timerContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_timer);
        this.highScoreContainerFlag$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_high_score_container);
        this.missionView$delegate = UIBindingsKt.bind(this, R.id.singlemode_mission_widget);
        this.closeButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_close_button);
        this.soundPlayer = new SoundPlayer();
        this.refreshRate = 990L;
    }

    public static final class Companion {
        /**
         * Each call returns a new instance with no arguments, so all set-up happens in the
         * lifecycle callbacks.
         */
        public final Fragment newFragment() {
            return new SingleModeInfoFragment();
        }

        private Companion() {
        }
    }
}
