/*
 * Shows a single-mode mission card that a presenter moves through three states: a new mission with
 * a start button, a mission in progress with a progress bar and countdown, and a reward waiting to
 * be collected with a collect button. The constructor inflates the layout, builds the text and
 * countdown formatters, wires both buttons to the presenter and only then calls presenter.start(),
 * so any state callback made during start finds everything ready. Each show method first sets
 * which sections are visible and then fills in title, subtitle and reward. The in-progress state
 * also starts a CountdownTimer, whose ticks come back through updateTimer, and the timer is
 * cancelled when the view leaves the window.
 */
package com.drabenex.preguntados.singlemode.missions.v1.presentation.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.missions.v1.core.domain.MissionState;
import com.drabenex.preguntados.singlemode.missions.v1.infrastructure.factory.MissionPresenterFactory;
import com.drabenex.preguntados.singlemode.missions.v1.presentation.MissionPresenter;
import com.drabenex.preguntados.singlemode.missions.v1.presentation.MissionTextFormatter;
import com.drabenex.preguntados.singlemode.missions.v1.presentation.MissionView;
import com.drabenex.preguntados.singlemode.v3.presentation.common.formatter.CountdownFormatter;
import com.drabenex.preguntados.ui.binding.ViewBinder;
import com.drabenex.preguntados.utils.timer.CountdownTimer;
import com.drabenex.preguntados.utils.timer.TimerListener;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MissionWidgetView extends ConstraintLayout implements MissionView, TimerListener {

    private static final long TIMER_DURATION = 990;
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "reward", "getReward()Lcom/drabenex/tools/widget/CustomFontTextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "progressContainer", "getProgressContainer()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "progressText", "getProgressText()Lcom/drabenex/tools/widget/CustomFontTextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "startButton", "getStartButton()Lcom/drabenex/tools/widgetv2/CustomFontButton;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "missionContainer", "getMissionContainer()Landroid/support/constraint/ConstraintLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "collectButton", "getCollectButton()Lcom/drabenex/tools/widgetv2/CustomFontButton;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "missionTimer", "getMissionTimer()Lcom/drabenex/tools/widget/CustomFontTextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "missionTimerContainer", "getMissionTimerContainer()Landroid/support/constraint/ConstraintLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "missionTitle", "getMissionTitle()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MissionWidgetView.class), "missionSubtitle", "getMissionSubtitle()Landroid/widget/TextView;"))};
    /**
     * Field initializers run after the super constructor but before the constructor body, so the
     * presenter receives this view before the layout is inflated or the formatters exist.
     */
    private final MissionPresenter presenter = createPresenter();
    /**
     * Each Lazy is bound to a child id and is only evaluated on its first getValue call, then
     * cached; because of this, every getter must run after inflateLayout.
     */
    private final Lazy reward$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_prize);
    private final Lazy progressContainer$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_progress);
    private final Lazy progressText$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_progress_text);
    private final Lazy progressBar$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_progress_bar);
    private final Lazy startButton$delegate = ViewBinder.bindView(this, R.id.single_mode_start_mission_button);
    private final Lazy missionContainer$delegate = ViewBinder.bindView(this, R.id.mission_container);
    private final Lazy collectButton$delegate = ViewBinder.bindView(this, R.id.single_mode_collect_reward_button);
    private final Lazy missionTimer$delegate = ViewBinder.bindView(this, R.id.single_mode_info_countdown_text);
    private final Lazy missionTimerContainer$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_timer);
    private final Lazy missionTitle$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_title);
    private final Lazy missionSubtitle$delegate = ViewBinder.bindView(this, R.id.single_mode_mission_subtitle);
    /**
     * A single timer serves the whole widget: every startCountdown call reuses it, and
     * onDetachedFromWindow cancels it.
     */
    private final CountdownTimer countdownTimer = new CountdownTimer();
    private MissionTextFormatter textFormatter;
    private CountdownFormatter countdownFormatter;

    public MissionWidgetView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Must come before the getStartButton and getCollectButton calls below, because the lazy
        // lookups need the inflated children to exist.
        inflateLayout(context);
        this.textFormatter = new MissionTextFormatter(context);
        this.countdownFormatter = new CountdownFormatter(context);
        this.getStartButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onStartClicked();
            }
        });
        this.getCollectButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onCollectClicked();
            }
        });
        // Called last so that showNewMission, showInProgress or showPendingCollect, if triggered
        // during start, can use textFormatter and the button listeners.
        presenter.start();
    }

    public MissionWidgetView(Context context) {
        this(context, null, 0);
    }

    public MissionWidgetView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private MissionPresenter createPresenter() {
        return MissionPresenterFactory.INSTANCE.create((MissionView) this);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_single_mode_mission_widget, this);
        setupView();
    }

    private void setupView() {
        setClipToPadding(false);
        setClipChildren(false);
        ViewCompat.setBackground(this, getResources().getDrawable(R.drawable.background_rounded_single_mode));
    }

    /**
     * Takes the remaining time in seconds, so 90 becomes 90000 ms. The listener is set again on
     * every call, which routes ticks to updateTimer and expiry to this view.
     */
    public final void startCountdown(long remainingTime) {
        countdownTimer.setListener((TimerListener) this);
        countdownTimer.start(toMillis(remainingTime), TIMER_DURATION);
    }

    @Override
    public void showNewMission(int reward) {
        getMissionContainer().setVisibility(VISIBLE);
        getProgressContainer().setVisibility(GONE);
        getMissionTimer().setVisibility(GONE);
        getStartButton().setVisibility(VISIBLE);
        getCollectButton().setVisibility(GONE);
        setMissionText(MissionState.NEW, 0);
        this.showReward(reward);
    }

    @Override
    public void showInProgress(int collectedReward, int questionsAnswered, int questionsNeeded, long duration) {
        getMissionContainer().setVisibility(VISIBLE);
        getProgressContainer().setVisibility(VISIBLE);
        getMissionTimer().setVisibility(VISIBLE);
        getMissionTimerContainer().setVisibility(VISIBLE);
        getStartButton().setVisibility(GONE);
        getCollectButton().setVisibility(GONE);
        setMissionText(MissionState.IN_PROGRESS, questionsNeeded);
        this.showReward(collectedReward);
        this.updateProgress(questionsAnswered, questionsNeeded);
        this.startCountdown(duration);
    }

    /**
     * The max is set before the progress because ProgressBar clamps progress to the current max.
     * For example, 3 answered out of 5 gives max 5, progress 3 and the text "3/5".
     */
    private void updateProgress(int questionsAnswered, int questionsNeeded) {
        getProgressBar().setMax(questionsNeeded);
        getProgressBar().setProgress(questionsAnswered);
        getProgressText().setText(questionsAnswered + "/" + questionsNeeded);
    }

    @Override
    public void showPendingCollect(int collectedReward, int questionsNeeded) {
        getMissionContainer().setVisibility(VISIBLE);
        getProgressContainer().setVisibility(GONE);
        getMissionTimer().setVisibility(GONE);
        getStartButton().setVisibility(GONE);
        getCollectButton().setVisibility(VISIBLE);
        setMissionText(MissionState.PENDING_COLLECT, questionsNeeded);
        this.showReward(collectedReward);
    }

    private void showReward(int reward) {
        getReward().setVisibility(VISIBLE);
        getReward().setText(String.valueOf(reward));
    }

    /**
     * The title depends only on the state, while the subtitle also receives questionsNeeded, which
     * is 0 for a new mission.
     */
    private void setMissionText(MissionState missionState, int questionsNeeded) {
        getMissionTitle().setText(textFormatter.getTitle(missionState));
        getMissionSubtitle().setText(textFormatter.getSubtitle(missionState, questionsNeeded));
    }

    @Override
    public void hide() {
        // Hides the whole widget but does not stop countdownTimer; the timer is only cancelled on
        // detach.
        setVisibility(GONE);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), getContext().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCountdownTick() {
    }

    @Override
    public void updateTimer(long timeElapsed) {
        getMissionTimer().setText(countdownFormatter.format(timeElapsed));
    }

    @Override
    public void onMissionExpired() {
        presenter.onExpired();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdownTimer.cancel();
    }

    @Override
    public boolean isViewAttached() {
        return ViewCompat.isAttachedToWindow(this);
    }

    /**
     * For example, 90 seconds times 1000L gives 90000; the long multiply avoids int overflow.
     */
    private long toMillis(long seconds) {
        return seconds * 1000L;
    }

    /**
     * Each getter returns its cached child cast to a concrete type, so a layout id that points at
     * a different view class fails here with a ClassCastException.
     */
    private CustomFontTextView getReward() {
        Lazy delegate = this.reward$delegate;
        KProperty property = $$delegatedProperties[0];
        return (CustomFontTextView) delegate.getValue();
    }

    private View getProgressContainer() {
        Lazy delegate = this.progressContainer$delegate;
        KProperty property = $$delegatedProperties[1];
        return (View) delegate.getValue();
    }

    private CustomFontTextView getProgressText() {
        Lazy delegate = this.progressText$delegate;
        KProperty property = $$delegatedProperties[2];
        return (CustomFontTextView) delegate.getValue();
    }

    private ProgressBar getProgressBar() {
        Lazy delegate = this.progressBar$delegate;
        KProperty property = $$delegatedProperties[3];
        return (ProgressBar) delegate.getValue();
    }

    private CustomFontButton getStartButton() {
        Lazy delegate = this.startButton$delegate;
        KProperty property = $$delegatedProperties[4];
        return (CustomFontButton) delegate.getValue();
    }

    private ConstraintLayout getMissionContainer() {
        Lazy delegate = this.missionContainer$delegate;
        KProperty property = $$delegatedProperties[5];
        return (ConstraintLayout) delegate.getValue();
    }

    private CustomFontButton getCollectButton() {
        Lazy delegate = this.collectButton$delegate;
        KProperty property = $$delegatedProperties[6];
        return (CustomFontButton) delegate.getValue();
    }

    private CustomFontTextView getMissionTimer() {
        Lazy delegate = this.missionTimer$delegate;
        KProperty property = $$delegatedProperties[7];
        return (CustomFontTextView) delegate.getValue();
    }

    private ConstraintLayout getMissionTimerContainer() {
        Lazy delegate = this.missionTimerContainer$delegate;
        KProperty property = $$delegatedProperties[8];
        return (ConstraintLayout) delegate.getValue();
    }

    private TextView getMissionTitle() {
        Lazy delegate = this.missionTitle$delegate;
        KProperty property = $$delegatedProperties[9];
        return (TextView) delegate.getValue();
    }

    private TextView getMissionSubtitle() {
        Lazy delegate = this.missionSubtitle$delegate;
        KProperty property = $$delegatedProperties[10];
        return (TextView) delegate.getValue();
    }
}
