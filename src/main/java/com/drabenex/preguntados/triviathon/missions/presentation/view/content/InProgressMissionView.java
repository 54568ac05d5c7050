/*
 * Shows a mission that is under way: setupView fills the subtitle, reward icon and amount,
 * progress bar and a "progress / goal" label, then starts a countdown with the mission's remaining
 * seconds. The countdown's time-left stream is subscribed when the view attaches to a window, and
 * the subscription is cleared on detach. Each emission updates the clock and, once no time is
 * left, runs the callback set by bindCountdownTimerFinished. The timer is created lazily, so
 * setupView and the attach-time subscription share the same instance whichever runs first.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.domain.Reward;
import com.drabenex.preguntados.triviathon.missions.presentation.MissionResourceProvider;
import com.drabenex.preguntados.triviathon.missions.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.triviathon.missions.presentation.countdown.TimeInterval;
import com.drabenex.preguntados.triviathon.missions.presentation.view.RewardResource;
import com.drabenex.preguntados.widgets.design.time.ClockView;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextView;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Arrays;

import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;

public final class InProgressMissionView extends ConstraintLayout {
    private final Lazy rewardImage = UIBindingsKt.bind(this, R.id.triviathon_mission_in_progress_reward_image);
    private final Lazy rewardAmountText = UIBindingsKt.bind(this, R.id.triviathon_mission_in_progress_reward_amount);
    private final Lazy missionSubtitle = UIBindingsKt.bind(this, R.id.triviathon_mission_in_progress_subtitle);
    private final Lazy progressBar = UIBindingsKt.bind(this, R.id.triviathon_mission_progress_bar);
    private final Lazy progressText = UIBindingsKt.bind(this, R.id.triviathon_mission_progress_text);
    /**
     * Built on the first getValue through CountdownTimerProvider; Kotlin's default lazy is
     * synchronized, so concurrent first reads still yield one timer.
     */
    private final Lazy countdownTimer = LazyKt.lazy(CountdownTimerProvider.INSTANCE);
    /**
     * Holds the countdown subscription made on attach; detach empties it.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Read at each emission, so binding a new listener takes effect without resubscribing.
     */
    private Function0<Unit> onCountdownTimeOut = EmptyCountdownAction.INSTANCE;
    private MissionResourceProvider missionResourceProvider;

    public InProgressMissionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateLayout(context);
        // Created after inflation and used by setupView to build the subtitle text from the
        // mission.
        this.missionResourceProvider = new MissionResourceProvider(context);
    }

    private final void inflateLayout(Context context) {
        ViewGroup.inflate(context, R.layout.sin_view_mission_in_progress, this);
    }

    private final void subscribeToCountdown() {
        // onDefaultSchedulers wraps the time-left stream before subscribing; the resulting
        // Disposable is kept so that detach can stop it.
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(getCountdownTimer().getTimeLeft()).subscribe(new Consumer<TimeInterval>() {
            // Updates the clock and notifies the listener once no time is left.
            @Override
            public final void accept(TimeInterval interval) {
                // Skips the clock update while detached; the ClockView is looked up by id on every
                // emission rather than cached.
                if (InProgressMissionView.this.isAttachedToWindow()) {
                    ((ClockView) InProgressMissionView.this.findViewById(R.id.missionTimer)).setRemainingSeconds(interval.toSeconds());
                }
                // Runs on every emission whose interval reports no time left, not only the first
                // such one.
                if (!interval.hasTimeLeft()) {
                    Function0<Unit> action = InProgressMissionView.this.onCountdownTimeOut;
                    if (action != null) {
                        action.invoke();
                    }
                }
            }
        });
        // Registers the subscription so the clear in onDetachedFromWindow disposes it.
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void updateProgress(int progress, int goal) {
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // an old max of 100, goal 200 and progress 150, the reverse order would store 100.
        getProgressBar().setMax(goal);
        getProgressBar().setProgress(progress);
        TextView progressText = getProgressText();
        String text;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // For progress 3 and goal 10 the label reads "3 / 10".
        text = String.format("%s / %s", Arrays.copyOf(new Object[]{Integer.valueOf(progress), Integer.valueOf(goal)}, 2));
        progressText.setText(text);
    }

    // Bits of mask mark the arguments that take their default value.
    public InProgressMissionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultMarker) {
        // Mask 6 nulls attributeSet and zeroes defStyleAttr; mask 4 keeps attributeSet and zeroes
        // only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void startCountdown(long secondsRemaining) {
        // Only starts the timer; the view sees its ticks through the subscription made in
        // onAttachedToWindow.
        getCountdownTimer().start(secondsRemaining);
    }

    private final CountdownTimer getCountdownTimer() {
        return (CountdownTimer) this.countdownTimer.getValue();
    }

    private final CustomFontTextView getMissionSubtitle() {
        return (CustomFontTextView) this.missionSubtitle.getValue();
    }

    private final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBar.getValue();
    }

    private final CustomFontTextView getProgressText() {
        return (CustomFontTextView) this.progressText.getValue();
    }

    private final StyleGuideTextView getRewardAmountText() {
        return (StyleGuideTextView) this.rewardAmountText.getValue();
    }

    private final ImageView getRewardImage() {
        return (ImageView) this.rewardImage.getValue();
    }

    private final void setReward(Reward reward) {
        // Null when the reward type name matches no RewardResource, in which case the previous
        // image stays.
        RewardResource resourceByName = RewardResource.Companion.getResourceByName(reward.getType().name());
        if (resourceByName != null) {
            getRewardImage().setImageDrawable(ContextCompat.getDrawable(getContext(), resourceByName.getIcon()));
        }
        TextView rewardAmountText = getRewardAmountText();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // An amount of 12 is shown as "x12".
        String text = String.format("x%s", Arrays.copyOf(new Object[]{String.valueOf(reward.getAmount())}, 1));
        rewardAmountText.setText(text);
    }

    public final void bindCountdownTimerFinished(Function0<Unit> listener) {
        // Stores the callback only; no resubscription is needed because each emission reads this
        // field.
        this.onCountdownTimeOut = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach adds a fresh subscription, and the clear on detach keeps repeated attach
        // cycles from stacking them.
        subscribeToCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared rather than disposed so a later re-attach can subscribe again.
        this.subscriptions.clear();
        super.onDetachedFromWindow();
    }

    public final void setupView(Mission mission) {
        getMissionSubtitle().setText(this.missionResourceProvider.getMissionSubtitle(mission));
        setReward(mission.getReward());
        updateProgress(mission.getProgress(), mission.getGoal());
        // Called last, after the static fields are filled; a later setupView passes the new value
        // to the same lazily created timer.
        startCountdown(mission.getSecondsRemaining());
    }

    public InProgressMissionView(Context context) {
        this(context, null, 0, 6, null);
    }

    public InProgressMissionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
