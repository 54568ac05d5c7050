/*
 * Loads the ladder summary and turns it into UI state: chest sections with score limits, the
 * reward count, the pending milestone to collect, a countdown of the remaining ladder time, an
 * error flag and a notification flag. The main constructor wires two long-lived streams. One is
 * the countdown timer's ticks into remainingLadderTime, and the other is milestone-collected
 * events that trigger a silent refresh. A full load, via onSummaryVisible, clears the error flag
 * and restarts the countdown. A refresh only updates the summary, progress and pending milestone,
 * and it drops errors. Every subscription shares one CompositeDisposable that onCleared clears
 * after stopping the timer.
 */
package com.drabenex.preguntados.ladder.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ladder.core.action.GetSummary;
import com.drabenex.preguntados.ladder.core.domain.model.LadderRewardCount;
import com.drabenex.preguntados.ladder.core.domain.model.Milestone;
import com.drabenex.preguntados.ladder.core.domain.model.Progress;
import com.drabenex.preguntados.ladder.core.domain.model.Status;
import com.drabenex.preguntados.ladder.core.domain.model.Summary;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.countdown.TimeInterval;
import com.drabenex.preguntados.ladder.presentation.notification.ElreRioNotificationService;
import com.drabenex.preguntados.ladder.presentation.progress.ChestType;
import com.drabenex.preguntados.ladder.presentation.progress.LadderSection;
import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SummaryViewModel extends ViewModel {

    private final GetSummary getSummary;
    private final CountdownTimer countdownTimer;
    private final ElreRioNotificationService elreRioNotificationService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;
    /**
     * Holds the countdown tick and milestone-collected subscriptions plus every load and refresh.
     * Clearing it ends them all together.
     */
    private final CompositeDisposable subscriptions;

    private final LiveData<ProgressUpdate> progressUpdate;
    private final LiveData<LadderRewardCount> rewardCount;
    private final LiveData<TimeInterval> remainingLadderTime;
    private final LiveData<Boolean> isASummaryError;
    private final LiveData<Boolean> hasElreRioNotification;
    private final MutableLiveData<ProgressUpdate> mutableProgressUpdate;
    private final MutableLiveData<LadderRewardCount> mutableRewardCount;
    private final MutableLiveData<TimeInterval> mutableRemainingLadderTime;
    private final MutableLiveData<Milestone> mutablePendingCollectMilestone;
    private final MutableLiveData<Milestone> pendingToCollectMilestone;
    private final MutableLiveData<Boolean> mutableIsASummaryError;
    private final MutableLiveData<Boolean> mutableHasElreRioNotification;
    private final MutableLiveData<Summary> mutableSummary = new MutableLiveData<>();

    /**
     * The last summary received from either a load or a refresh. It stays null until the first one
     * arrives, which getPlayerScore relies on.
     */
    private Summary summary;

    public SummaryViewModel(GetSummary getSummary,
                            CountdownTimer countdownTimer,
                            ElreRioNotificationService elreRioNotificationService,
                            MilestoneCollectedNotifier milestoneCollectedNotifier) {
        this.getSummary = getSummary;
        this.countdownTimer = countdownTimer;
        this.elreRioNotificationService = elreRioNotificationService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
        this.mutableProgressUpdate = new MutableLiveData<>();
        this.progressUpdate = mutableProgressUpdate;
        this.mutableRewardCount = new MutableLiveData<>();
        this.rewardCount = mutableRewardCount;
        this.mutableRemainingLadderTime = new MutableLiveData<>();
        this.remainingLadderTime = mutableRemainingLadderTime;
        this.mutablePendingCollectMilestone = new MutableLiveData<>();
        this.pendingToCollectMilestone = mutablePendingCollectMilestone;
        this.mutableIsASummaryError = new MutableLiveData<>(false);
        this.isASummaryError = mutableIsASummaryError;
        this.mutableHasElreRioNotification = new MutableLiveData<>(false);
        this.hasElreRioNotification = mutableHasElreRioNotification;
        this.subscriptions = new CompositeDisposable();

        // Both observers start here, before any summary exists, so timer ticks and collect events
        // are handled from construction on.
        observeRemainingTime();
        observeMilestoneCollected();
    }

    /**
     * The ladder's first build's form (its sample summary screen): it loads the summary once, through that build's
     * action, into getSummary(). It has no pic duel notification service, so onSummaryVisible is not for it.
     */
    public SummaryViewModel(com.drabenex.preguntados.ladder.core.actions.GetSummary getSummary) {
        // This form passes null for the main getSummary action and the notification service. Only
        // the countdown timer and collected notifier are real, and the delegated constructor still
        // subscribes to both.
        this(null, new CountdownTimer(), null, new MilestoneCollectedNotifier());
        // The summary loads once here through the other GetSummary type, with the same error and
        // load handlers, so the error flag, countdown and progress update as in a normal load.
        DisposableKt.addTo(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(getSummary.invoke()),
                new SummaryErrorHandler(), new SummaryLoadHandler()), subscriptions);
    }

    /**
     * Each summary loaded or refreshed, as it is.
     */
    public LiveData<Summary> getSummary() {
        return mutableSummary;
    }

    private ChestType chestTypeFor(Status status) {
        // Only COLLECTED maps to an empty chest. Every other status shows coins.
        return status == Status.COLLECTED ? ChestType.EMPTY : ChestType.COINS;
    }

    private void showSummaryError() {
        mutableIsASummaryError.setValue(true);
    }

    public LiveData<Boolean> getHasElreRioNotification() {
        return hasElreRioNotification;
    }

    public MutableLiveData<Milestone> getPendingToCollectMilestone() {
        return pendingToCollectMilestone;
    }

    public Integer getPlayerScore() {
        // Returns null both before any summary has arrived and when the summary carries no
        // progress.
        Progress progress = summary == null ? null : summary.getProgress();
        return progress == null ? null : progress.getScore();
    }

    public LiveData<ProgressUpdate> getProgressUpdate() {
        return progressUpdate;
    }

    public LiveData<TimeInterval> getRemainingLadderTime() {
        return remainingLadderTime;
    }

    public LiveData<LadderRewardCount> getRewardCount() {
        return rewardCount;
    }

    public LiveData<Boolean> isASummaryError() {
        return isASummaryError;
    }

    @Override
    protected void onCleared() {
        // The timer is stopped first, and then clear disposes every subscription, including the
        // tick stream feeding remainingLadderTime.
        countdownTimer.stop();
        subscriptions.clear();
    }

    /**
     * Starts an asynchronous load and reads the notification flag synchronously, so the
     * notification value is set before the summary arrives.
     */
    public void onSummaryVisible() {
        loadSummary();
        updateElreRioNotification();
    }

    private void startCountdown(long remainingTimeInSeconds) {
        countdownTimer.start(remainingTimeInSeconds);
    }

    private void updatePendingMilestone(Summary summary) {
        Milestone lastPendingToCollectMilestone = summary.findLastPendingToCollectMilestone();
        Milestone milestoneOrNull = lastPendingToCollectMilestone == null ? null : lastPendingToCollectMilestone;
        mutablePendingCollectMilestone.setValue(milestoneOrNull);
    }

    private void loadSummary() {
        // Each call subscribes again, so repeated visibility starts a new load each time. Every
        // one of them is kept in subscriptions.
        Single<Summary> summarySource = SchedulerExtensionsKt.onDefaultSchedulers(getSummary.invoke());

        SummaryLoadHandler onSummaryReceived = new SummaryLoadHandler();

        DisposableKt.addTo(SubscribersKt.subscribeBy(
                summarySource,
                new SummaryErrorHandler(),
                onSummaryReceived
        ), subscriptions);
    }

    private void updateProgress(Summary summary) {
        ArrayList<LadderSection> ladderSections = new ArrayList<>();
        // Builds one section per milestone, keeping the ladder's order. The target score is passed
        // as text and the chest comes from the milestone's status.
        for (Milestone milestone : summary.getLadder().getMilestones()) {
            ladderSections.add(LadderSection.Companion.createWithChest(
                    milestone.getId(),
                    String.valueOf(milestone.getTargetScore()),
                    chestTypeFor(milestone.getStatus())
            ));
        }

        String playerScore = String.valueOf(summary.getProgress().getScore());
        // The player's score is passed both as text and as the int value, with no separate
        // milestone index.
        int playerMilestone = summary.getProgress().getScore();
        ArrayList<Integer> showSectionsScoreLimit = new ArrayList<>();
        for (Milestone milestone : summary.getLadder().getMilestones()) {
            showSectionsScoreLimit.add(milestone.getTargetScore());
        }

        ProgressViewModel progress = new ProgressViewModel(playerScore, ladderSections, playerMilestone, showSectionsScoreLimit);
        // The flag says whether progress was already shown. On the first update getValue() is
        // null, so it is false, and on later loads or refreshes it is true.
        mutableProgressUpdate.setValue(new ProgressUpdate(progress, progressUpdate.getValue() != null));
        mutableRewardCount.setValue(summary.getRewardCount());
    }

    /**
     * A refresh, unlike a load, does not reset the error flag and does not restart the countdown.
     * It only replaces the summary, progress and pending milestone.
     */
    private void refreshSummary() {
        // Errors are ignored here, so the error flag stays untouched.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(getSummary.invoke())
                .subscribe(new SummaryRefreshHandler()::invoke, throwable -> { });
        DisposableKt.addTo(disposable, subscriptions);
    }

    private void updateElreRioNotification() {
        mutableHasElreRioNotification.setValue(elreRioNotificationService.hasNotification());
    }

    private void observeMilestoneCollected() {
        // Each collected event triggers one refresh. No scheduler wrapper is applied to this
        // stream itself, only to the refresh it starts.
        Disposable disposable = milestoneCollectedNotifier.observeMilestoneCollected().subscribe(__ -> refreshSummary());
        DisposableKt.addTo(disposable, subscriptions);
    }

    private void observeRemainingTime() {
        // Every tick is written straight into remainingLadderTime. The stream lives until
        // onCleared, across any number of countdown restarts.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(countdownTimer.getTimeLeft())
                .subscribe(interval -> mutableRemainingLadderTime.setValue(interval));
        DisposableKt.addTo(disposable, subscriptions);
    }

    /**
     * super(1) gives Kotlin's Lambda base the function's arity, which is one argument here.
     */
    private class SummaryRefreshHandler extends Lambda<Unit> implements Function1<Summary, Unit> {
        SummaryRefreshHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Summary summary) {
            onSummaryRefreshed(summary);
            return Unit.INSTANCE;
        }

        /**
         * The field, the summary LiveData, the progress and the pending milestone are all set from
         * the same summary, keeping them consistent with each other.
         */
        private void onSummaryRefreshed(Summary summary) {
            SummaryViewModel.this.summary = summary;
            mutableSummary.setValue(summary);
            updateProgress(summary);
            updatePendingMilestone(summary);
        }
    }

    private class SummaryErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        SummaryErrorHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable throwable) {
            onSummaryLoadFailed(throwable);
            return Unit.INSTANCE;
        }

        private void onSummaryLoadFailed(Throwable throwable) {
            showSummaryError();
        }
    }

    private class SummaryLoadHandler extends Lambda<Unit> implements Function1<Summary, Unit> {
        SummaryLoadHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Summary summary) {
            onSummaryLoaded(summary);
            return Unit.INSTANCE;
        }

        private void onSummaryLoaded(Summary summary) {
            // A successful load clears any earlier error flag. It then restarts the countdown from
            // the ladder's remaining seconds before rebuilding the progress and pending milestone.
            mutableIsASummaryError.setValue(false);
            SummaryViewModel.this.summary = summary;
            mutableSummary.setValue(summary);
            startCountdown(summary.getLadder().getRemainingTimeInSeconds());
            updateProgress(summary);
            updatePendingMilestone(summary);
        }
    }
}
