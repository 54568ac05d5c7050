/*
 * Renders one single-mode mission card in three states (new, in progress, waiting to be collected)
 * and forwards button clicks and countdown events to a presenter obtained from a factory. The
 * presenter drives the view through the MissionContract.View methods. Each show* method makes the
 * widget visible, switches which sub-views appear, then fills texts and reward, plus progress and
 * a countdown when in progress. Child views are reached through Lazy bindings keyed by id, and
 * they are only read after the layout is inflated in the constructor. The countdown timer calls
 * back into this view on each tick and on finish, and it is cancelled when the view leaves the
 * window.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.factory.MissionsFactory;
import com.drabenex.preguntados.singlemode.missions.v3.presentation.MissionContract;
import com.drabenex.preguntados.singlemode.missions.v3.presentation.MissionResourceProvider;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter.CountdownParser;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.widgets.design.aqua.AquaButton;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class MissionWidgetView extends ConstraintLayout implements MissionContract.View, SingleCountdownTimer.OnCountdownListener {

    private static final long ONE_SECOND_IN_MILLIS = 1000L;
    public static final Companion Companion = new Companion(null);
    /**
     * Created in a field initializer, so it exists before the constructor body runs: the factory
     * receives this view before its children are inflated and before the providers are set. The
     * constructor first calls into the presenter through onViewReady at its very end.
     */
    private final MissionContract.Presenter presenter = createPresenter();
    /**
     * Each binding is a Lazy keyed by a child id and read through the private getters below. None
     * of them is read before inflateView has added the layout.
     */
    private final Lazy rewardLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_prize);
    private final Lazy rewardIconLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_prize_icon);
    private final Lazy progressContainerLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_progress);
    private final Lazy progressTextLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_progress_text);
    private final Lazy progressBarLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_progress_bar);
    private final Lazy startButtonLazy = UIBindingsKt.bind(this, R.id.single_mode_start_mission_button);
    private final Lazy missionContainerLazy = UIBindingsKt.bind(this, R.id.mission_container);
    private final Lazy collectButtonLazy = UIBindingsKt.bind(this, R.id.single_mode_collect_reward_button);
    private final Lazy missionTimerLazy = UIBindingsKt.bind(this, R.id.single_mode_info_countdown_text);
    private final Lazy missionTimerContainerLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_timer);
    private final Lazy missionTitleLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_title);
    private final Lazy missionSubtitleLazy = UIBindingsKt.bind(this, R.id.single_mode_mission_subtitle);
    private final Lazy badgeViewLazy = UIBindingsKt.bind(this, R.id.single_mode_badge_view);
    private final Lazy badgeTextLazy = UIBindingsKt.bind(this, R.id.badge_text);
    /**
     * One timer per widget: startTimer registers this view as its listener and starts it, and
     * onDetachedFromWindow cancels it.
     */
    private final SingleCountdownTimer countdownTimer;
    /**
     * Tick interval passed to the timer, 990 ms, so the countdown label is refreshed slightly more
     * often than once a second.
     */
    private final long refreshRate;
    private MissionResourceProvider resourcesProvider;
    private CountdownParser countdownParser;

    public MissionWidgetView(final Context context) {
        this(context, null, 0, 6, null);
    }

    public MissionWidgetView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MissionWidgetView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.countdownTimer = new SingleCountdownTimer();
        this.refreshRate = 990L;
        // Inflation has to come before the click-listener setup below, because getStartButton and
        // getCollectButton read children of the inflated layout.
        this.inflateView(context);
        this.resourcesProvider = new MissionResourceProvider(context);
        this.countdownParser = new CountdownParser(context);
        this.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                MissionWidgetView.this.presenter.onStartButtonClicked();
            }
        });
        this.getCollectButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                MissionWidgetView.this.presenter.onCollectButtonClicked();
            }
        });
        // Called last so that the buttons already have listeners, and the resource provider and
        // countdown parser exist, before the presenter can call any show* method.
        this.presenter.onViewReady();
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public MissionWidgetView(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int defaultsMask, final DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final MissionContract.Presenter createPresenter() {
        return MissionsFactory.Companion.createPresenter(this);
    }

    /**
     * Inflates the mission layout with this widget as root, so the layout's views become children
     * of this ConstraintLayout.
     */
    private final void inflateView(final Context context) {
        View.inflate(context, R.layout.view_single_mode_mission_widget_v3, this);
        this.disableClipping();
    }

    /**
     * Converts the presenter's seconds into the timer's milliseconds. For example, 90 seconds
     * gives 90000.
     */
    private final long toMillis(final long seconds) {
        return seconds * 1000L;
    }

    /**
     * Lets children draw outside this layout's padding and bounds instead of being cut off at the
     * edges.
     */
    private final void disableClipping() {
        this.setClipToPadding(false);
        this.setClipChildren(false);
    }

    /**
     * Sets the maximum before the progress because ProgressBar clamps progress to its current max.
     * With current 3 and goal 5, the bar is three fifths full and the label reads 3 / 5.
     */
    private final void updateProgress(final int current, final int goal) {
        this.getProgressBar().setMax(goal);
        this.getProgressBar().setProgress(current);
        final CustomFontTextView progressText = this.getProgressText();
        final StringCompanionObject instance = StringCompanionObject.INSTANCE;
        // Both numbers are boxed and formatted with %s, so they print through Integer.toString
        // with no grouping separators.
        final String format = String.format("%s / %s", Arrays.copyOf(new Object[] { current, goal }, 2));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        progressText.setText(format);
    }

    private final void showNewBadge() {
        this.getBadgeView().setVisibility(View.VISIBLE);
        // The new-mission badge always shows the fixed count 1.
        this.getBadgeText().setText("1");
    }

    private final void showReward(final Reward reward) {
        this.getReward().setVisibility(View.VISIBLE);
        this.getReward().setText(String.valueOf(reward.getAmount()));
        this.setRewardIcon(reward);
    }

    private final TextView getBadgeText() {
        return (TextView)this.badgeTextLazy.getValue();
    }

    private final View getBadgeView() {
        return (View)this.badgeViewLazy.getValue();
    }

    private final AquaButton getCollectButton() {
        return (AquaButton)this.collectButtonLazy.getValue();
    }

    private final ConstraintLayout getMissionContainer() {
        return (ConstraintLayout)this.missionContainerLazy.getValue();
    }

    private final TextView getMissionSubtitle() {
        return (TextView)this.missionSubtitleLazy.getValue();
    }

    private final CustomFontTextView getMissionTimer() {
        return (CustomFontTextView)this.missionTimerLazy.getValue();
    }

    private final ConstraintLayout getMissionTimerContainer() {
        return (ConstraintLayout)this.missionTimerContainerLazy.getValue();
    }

    private final TextView getMissionTitle() {
        return (TextView)this.missionTitleLazy.getValue();
    }

    private final ProgressBar getProgressBar() {
        return (ProgressBar)this.progressBarLazy.getValue();
    }

    private final View getProgressContainer() {
        return (View)this.progressContainerLazy.getValue();
    }

    private final CustomFontTextView getProgressText() {
        return (CustomFontTextView)this.progressTextLazy.getValue();
    }

    private final CustomFontTextView getReward() {
        return (CustomFontTextView)this.rewardLazy.getValue();
    }

    private final ImageView getRewardIcon() {
        return (ImageView)this.rewardIconLazy.getValue();
    }

    private final StartMissionButton getStartButton() {
        return (StartMissionButton)this.startButtonLazy.getValue();
    }

    private final void hideBadge() {
        this.getBadgeView().setVisibility(View.GONE);
    }

    /**
     * Matches the reward type's enum name against RewardResource by name. When no constant
     * matches, the icon view keeps whatever visibility and image it already had.
     */
    private final void setRewardIcon(final Reward reward) {
        final RewardResource resourceByName = RewardResource.Companion.getResourceByName(reward.getType().name());
        if (resourceByName != null) {
            this.getRewardIcon().setVisibility(View.VISIBLE);
            this.getRewardIcon().setImageDrawable(ContextCompat.getDrawable(this.getContext(), resourceByName.getIcon()));
        }
    }

    /**
     * If the resource provider throws IllegalArgumentException for this mission, the widget is
     * hidden instead of crashing. The calling show* method still runs its remaining steps, so the
     * widget stays hidden until the next show* call.
     */
    private final void setWidgetTexts(final Mission mission) {
        try {
            this.getMissionTitle().setText(this.resourcesProvider.getMissionTitle(mission.getStatus()));
            this.getMissionSubtitle().setText(this.resourcesProvider.getMissionSubtitle(mission));
        }
        catch (IllegalArgumentException ex) {
            this.hideMission();
        }
    }

    @Override
    public void disableCollectButton() {
        this.getCollectButton().setEnabled(false);
    }

    @Override
    public void disableStartMissionButton() {
        this.getStartButton().setEnabled(false);
    }

    @Override
    public void enableCollectButton() {
        this.getCollectButton().setEnabled(true);
    }

    @Override
    public void enableStartMissionButton() {
        this.getStartButton().setEnabled(true);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideMission() {
        // Hides the whole widget, not just the mission container. Each show* method sets this
        // view visible again.
        this.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the running countdown when the widget leaves the window. A later
        // showInProgressMission starts a new one.
        this.countdownTimer.cancel();
    }

    @Override
    public void onTimerCanceled() {
    }

    @Override
    public void onTimerFinished() {
        // Countdown expiry is only reported to the presenter; this view changes none of its own
        // views here.
        this.presenter.onMissionCountdownFinished();
    }

    @Override
    public void onTimerTick(final long millisUntilFinished) {
        // Rewrites the countdown label on each tick, about every 990 ms, from the remaining
        // milliseconds.
        this.getMissionTimer().setText(this.countdownParser.parseToTime(millisUntilFinished));
    }

    /**
     * Shows progress and the countdown and hides both buttons. This is the only state that starts
     * the timer; the other two states hide the timer views but do not cancel the countdown.
     */
    @Override
    public void showInProgressMission(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        this.setVisibility(View.VISIBLE);
        this.getMissionContainer().setVisibility(View.VISIBLE);
        this.getProgressContainer().setVisibility(View.VISIBLE);
        this.getMissionTimer().setVisibility(View.VISIBLE);
        this.getMissionTimerContainer().setVisibility(View.VISIBLE);
        this.getStartButton().setVisibility(View.GONE);
        this.getCollectButton().setVisibility(View.GONE);
        this.setWidgetTexts(mission);
        this.hideBadge();
        this.showReward(mission.getReward());
        this.updateProgress(mission.getProgress(), mission.getGoal());
        // Starts the countdown again from the mission's remaining seconds each time this state is
        // shown.
        this.startTimer(mission.getSecondsRemaining());
    }

    @Override
    public void showLoading() {
    }

    /**
     * Shows the start button and the new badge, and hides progress and both timer views.
     */
    @Override
    public void showNewMission(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        this.setVisibility(View.VISIBLE);
        this.getMissionContainer().setVisibility(View.VISIBLE);
        this.getProgressContainer().setVisibility(View.GONE);
        this.getMissionTimer().setVisibility(View.GONE);
        this.getMissionTimerContainer().setVisibility(View.GONE);
        this.getStartButton().setVisibility(View.VISIBLE);
        this.getCollectButton().setVisibility(View.GONE);
        this.setWidgetTexts(mission);
        this.showReward(mission.getReward());
        this.showNewBadge();
    }

    /**
     * Only the collect button is visible here; the badge is cleared and no progress or timer is
     * shown.
     */
    @Override
    public void showPendingToCollect(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        this.setVisibility(View.VISIBLE);
        this.getMissionContainer().setVisibility(View.VISIBLE);
        this.getProgressContainer().setVisibility(View.GONE);
        this.getMissionTimer().setVisibility(View.GONE);
        this.getMissionTimerContainer().setVisibility(View.GONE);
        this.getStartButton().setVisibility(View.GONE);
        this.getCollectButton().setVisibility(View.VISIBLE);
        this.setWidgetTexts(mission);
        this.hideBadge();
        this.showReward(mission.getReward());
    }

    /**
     * Shows a short toast with a generic error text and leaves the widget's own views unchanged.
     */
    @Override
    public void showUnknownError() {
        Toast.makeText(this.getContext(), this.getContext().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers this view as the listener before starting, so the first tick already reaches
     * onTimerTick. The seconds are converted to milliseconds, and refreshRate sets the tick
     * interval.
     */
    public final void startTimer(final long secondsRemaining) {
        this.countdownTimer.setOnCountdownListener((SingleCountdownTimer.OnCountdownListener)this);
        this.countdownTimer.start(this.toMillis(secondsRemaining), this.refreshRate);
    }

    /**
     * Holds no members and only backs the static Companion field.
     */
    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
