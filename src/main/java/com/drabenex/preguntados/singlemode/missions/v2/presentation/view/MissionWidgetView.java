/*
 * Renders one mission card in one of three states: a new mission with a start button and badge, an
 * in-progress mission with a progress bar and countdown, or a mission pending collection with a
 * collect button. A presenter from MissionsFactory decides which state to show. The constructor
 * binds the child views, inflates the layout into this view, and builds the text helpers. It then
 * wires both buttons to the presenter and finally calls onViewReady. The shared
 * SingleCountdownTimer sends ticks back here for display, and its finish event goes on to the
 * presenter.
 */
package com.drabenex.preguntados.singlemode.missions.v2.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.infrastructure.factory.MissionsFactory;
import com.drabenex.preguntados.singlemode.missions.v2.presentation.MissionContract;
import com.drabenex.preguntados.singlemode.missions.v2.presentation.MissionResourceProvider;
import com.drabenex.preguntados.singlemode.v3.presentation.info.presenter.CountdownParser;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;

import java.util.Arrays;

import kotlin.Lazy;

public final class MissionWidgetView extends ConstraintLayout implements MissionContract.View,
        SingleCountdownTimer.OnCountdownListener {

    /**
     * Receives button clicks, view-ready and countdown-finished events, and responds by calling
     * this view's show, hide and enable methods through MissionContract.View.
     */
    private final MissionContract.Presenter presenter;

    /**
     * Each Lazy holder is created with a child view id before the layout is inflated, and is read
     * only through its getter once the children exist.
     */
    private final Lazy reward$delegate;

    private final Lazy progressContainer$delegate;

    private final Lazy progressText$delegate;
    private final Lazy progressBar$delegate;
    private final Lazy startButton$delegate;
    private final Lazy missionContainer$delegate;
    private final Lazy collectButton$delegate;
    private final Lazy missionTimer$delegate;
    /**
     * Tick interval in milliseconds handed to the countdown timer on every start.
     */
    private final long refreshRate;
    private final Lazy missionTimerContainer$delegate;
    private final Lazy missionTitle$delegate;
    private final Lazy missionSubtitle$delegate;
    private final Lazy badgeView$delegate;

    private final Lazy badgeText$delegate;

    /**
     * Turns a mission's status and data into title and subtitle text; setWidgetTexts relies on it
     * throwing IllegalArgumentException for missions it cannot describe.
     */
    private MissionResourceProvider resourcesProvider;
    /**
     * Formats remaining milliseconds into the timer label on each tick.
     */
    private CountdownParser countdownParser;
    /**
     * A single timer reused by every startTimer call; this view is its listener and cancels it on
     * detach.
     */
    private final SingleCountdownTimer countdownTimer = new SingleCountdownTimer();

    public MissionWidgetView(final Context context) {
        this(context, null);
    }

    public MissionWidgetView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionWidgetView(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshRate = 990L;
        // The factory receives this view before inflation, so the presenter must not touch it
        // until onViewReady is called at the end of the constructor.
        presenter = createPresenter();
        reward$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_prize);
        
        progressContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_progress);
        progressText$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_progress_text);
        progressBar$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_progress_bar);
        startButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_start_mission_button);
        missionContainer$delegate = UIBindingsKt.bind(this, R.id.mission_container);
        collectButton$delegate = UIBindingsKt.bind(this, R.id.single_mode_collect_reward_button);
        
        missionTimer$delegate = UIBindingsKt.bind(this, R.id.single_mode_info_countdown_text);
        missionTimerContainer$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_timer);
        missionTitle$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_title);
        missionSubtitle$delegate = UIBindingsKt.bind(this, R.id.single_mode_mission_subtitle);
        badgeView$delegate = UIBindingsKt.bind(this, R.id.single_mode_badge_view);
        badgeText$delegate = UIBindingsKt.bind(this, R.id.badge_text);
        // Bindings above are lazy, so inflating after creating them is safe; they are first read
        // when the click listeners are attached below.
        inflateView(context);
        resourcesProvider = new MissionResourceProvider(context);
        countdownParser = new CountdownParser(context);

        getStartButton().setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                presenter.onStartButtonClicked();
            }
        });
        getCollectButton().setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                presenter.onCollectButtonClicked();
            }
        });
        // Called last so that any show method the presenter triggers finds the inflated children,
        // the resource provider and the parser already in place.
        presenter.onViewReady();
    }

    /**
     * For example, 90 seconds becomes 90000 milliseconds.
     */
    private final long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    private final MissionContract.Presenter createPresenter() {
        return MissionsFactory.Companion.createPresenter(this);
    }

    /**
     * The reward is shown as a plain decimal integer, so a reward of 50 reads "50".
     */
    private final void showReward(int reward) {
        getReward().setVisibility(View.VISIBLE);
        getReward().setText(String.valueOf(reward));
    }

    /**
     * Max is set before progress so ProgressBar clamps the progress against the new goal; with
     * progress 3 and goal 10 the label reads "3 / 10".
     */
    private void showProgress(int progress, int goal) {
        getProgressBar().setMax(goal);
        getProgressBar().setProgress(progress);
        CustomFontTextView progressText = getProgressText();
        String format = "%s / %s";
        Object [] args = new Object[]{Integer.valueOf(progress),Integer.valueOf(goal)};
        // The copied array holds the same two boxed integers, so the formatted text matches
        // passing args directly.
        String text = String.format(format, Arrays.copyOf(args, args.length));
        progressText.setText(text);
    }

    /**
     * Inflates with this view as root so the layout's views become its children, then lets
     * children draw outside the padding and bounds.
     */
    private final void inflateView(Context context) {
        inflate(context, R.layout.view_single_mode_mission_widget_v2,this);
        configureClipping();
    }

    private final void configureClipping() {
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * The badge count is fixed at "1" and is shown only for a new mission.
     */
    private final void showBadge() {
        getBadgeView().setVisibility(View.VISIBLE);
        getBadgeText().setText("1");
    }

    /**
     * The enable and disable methods change only the enabled state; the show methods control
     * whether the buttons are visible.
     */
    public final void disableCollectButton() {
        getCollectButton().setEnabled(false);
    }

    public final void disableStartMissionButton() {
        getStartButton().setEnabled(false);
    }

    public final void enableCollectButton() {
        getCollectButton().setEnabled(true);
    }

    public final void enableStartMissionButton() {
        getStartButton().setEnabled(true);
    }

    private final TextView getBadgeText() {
        return (TextView)this.badgeText$delegate.getValue();
    }

    private final View getBadgeView() {
        return (View)this.badgeView$delegate.getValue();
    }

    private final CustomFontButton getCollectButton() {
        return (CustomFontButton)this.collectButton$delegate.getValue();
    }

    private final ConstraintLayout getMissionContainer() {
        return (ConstraintLayout)this.missionContainer$delegate.getValue();
    }

    private final TextView getMissionSubtitle() {
        return (TextView)this.missionSubtitle$delegate.getValue();
    }

    private final CustomFontTextView getMissionTimer() {
        return (CustomFontTextView)this.missionTimer$delegate.getValue();
    }

    private final ConstraintLayout getMissionTimerContainer() {
        return (ConstraintLayout)this.missionTimerContainer$delegate.getValue();
    }

    private final TextView getMissionTitle() {
        return (TextView)this.missionTitle$delegate.getValue();
    }


    private final ProgressBar getProgressBar() {
        return (ProgressBar)this.progressBar$delegate.getValue();
    }

    private final View getProgressContainer() {
        return (View)this.progressContainer$delegate.getValue();
    }

    private final CustomFontTextView getProgressText() {
        return (CustomFontTextView)this.progressText$delegate.getValue();
    }

    private final CustomFontTextView getReward() {
        return (CustomFontTextView)this.reward$delegate.getValue();
    }

    private final CustomFontButton getStartButton() {
        return (CustomFontButton)this.startButton$delegate.getValue();
    }

    /**
     * The loading hooks are empty, so no loading indicator is ever shown by this widget.
     */
    public void hideLoading() {
    }

    /**
     * GONE removes the whole widget from layout; setWidgetTexts makes it visible again on the next
     * show call.
     */
    public final void hideMission() {
        setVisibility(View.GONE);
    }

    private final void hideBadge() {
        getBadgeView().setVisibility(GONE);
    }

    /**
     * Counts as active only while attached to a window; detaching also stops the countdown.
     */
    public boolean isActive() {
        return ViewCompat.isAttachedToWindow(this);
    }

    /**
     * Cancelling here stops ticks and the finish callback from reaching the presenter after the
     * view has left the window.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.countdownTimer.cancel();
    }

    /**
     * A cancelled countdown leaves the timer text as it was.
     */
    public void onTimerCanceled() {
    }

    /**
     * A countdown reaching zero is reported to the presenter, which decides the next state.
     */
    public void onTimerFinished() {
        this.presenter.onMissionCountdownFinished();
    }

    /**
     * Called every refreshRate milliseconds with the time left; the parser produces the displayed
     * string.
     */
    public void onTimerTick(long remainingMillis) {
        this.getMissionTimer().setText(this.countdownParser.parseToTime(remainingMillis));
    }

    /**
     * Shows progress and timer, hides both buttons and the badge, and starts the countdown from
     * the mission's remaining seconds. If setWidgetTexts hides the widget, the later steps still
     * run.
     */
    public final void showInProgressMission(Mission mission) {
        this.getMissionContainer().setVisibility(View.VISIBLE);
        this.getProgressContainer().setVisibility(View.VISIBLE);
        this.getMissionTimer().setVisibility(View.VISIBLE);
        this.getMissionTimerContainer().setVisibility(View.VISIBLE);
        this.getStartButton().setVisibility(View.GONE);
        this.getCollectButton().setVisibility(View.GONE);
        this.setWidgetTexts(mission);
        this.hideBadge();
        this.showReward(mission.getReward());
        this.showProgress(mission.getProgress(), mission.getGoal());
        this.startTimer(mission.getSecondsRemaining());
    }

    public void showLoading() {
    }

    /**
     * Shows the start button and badge and hides progress and timer; no countdown is started for a
     * new mission.
     */
    public final void showNewMission(Mission mission) {
        this.getMissionContainer().setVisibility(View.VISIBLE);
        this.getProgressContainer().setVisibility(View.GONE);
        this.getMissionTimer().setVisibility(View.GONE);
        this.getMissionTimerContainer().setVisibility(View.GONE);
        this.getStartButton().setVisibility(View.VISIBLE);
        this.getCollectButton().setVisibility(View.GONE);
        this.setWidgetTexts(mission);
        this.showReward(mission.getReward());
        this.showBadge();
    }

    /**
     * Shows only the collect button; progress, timer, start button and badge are hidden.
     */
    public final void showPendingToCollect(Mission mission) {
        this.getMissionContainer().setVisibility(View.VISIBLE);
        this.getProgressContainer().setVisibility(View.GONE);
        this.getMissionTimer().setVisibility(View.GONE);
        this.getStartButton().setVisibility(View.GONE);
        this.getMissionTimerContainer().setVisibility(View.GONE);
        this.getCollectButton().setVisibility(View.VISIBLE);
        this.setWidgetTexts(mission);
        this.hideBadge();
        this.showReward(mission.getReward());
    }

    /**
     * Shows a short toast with the unknown_error string resource.
     */
    public void showUnknownError() {
        Context context = this.getContext();
        Context resourceContext = this.getContext();
        Toast.makeText(context, resourceContext.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Visibility is restored first so a previously hidden widget can reappear; if the provider
     * rejects the mission with IllegalArgumentException, the whole widget is hidden instead.
     */
    private final void setWidgetTexts(Mission mission) {
        try {
            this.setVisibility(View.VISIBLE);
            this.getMissionTitle().setText(this.resourcesProvider.getMissionTitle(mission.getStatus()));
            this.getMissionSubtitle().setText(this.resourcesProvider.getMissionSubtitle(mission));
        } catch (IllegalArgumentException ex) {
            this.hideMission();
        }
    }

    /**
     * Re-registers this view as listener on each start; 3600 seconds becomes 3600000 milliseconds,
     * ticking every 990 milliseconds.
     */
    public final void startTimer(long seconds) {
        this.countdownTimer.setOnCountdownListener((SingleCountdownTimer.OnCountdownListener)this);
        this.countdownTimer.start(this.secondsToMillis(seconds), this.refreshRate);
    }
}
