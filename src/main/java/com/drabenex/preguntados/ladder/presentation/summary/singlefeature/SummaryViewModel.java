/*
 * Loads the ladder summary and publishes it to the screen as LiveData: score progress with one
 * section per milestone, the reward count, the remaining ladder time, the last milestone pending
 * collection, an error flag and a notification flag. onSummaryVisible triggers a full load. A
 * successful load caches the summary, clears the error flag, restarts the countdown and publishes
 * progress and the pending milestone. A collected-milestone event triggers a lighter refresh that
 * republishes only progress, reward count and the pending milestone. The countdown and milestone
 * subscriptions open in the constructor and, with every summary request, live in one
 * CompositeDisposable that is disposed in onCleared.
 */
package com.drabenex.preguntados.ladder.presentation.summary.singlefeature;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ladder.core.action.GetSummary;
import com.drabenex.preguntados.ladder.core.domain.model.LadderRewardCount;
import com.drabenex.preguntados.ladder.core.domain.model.Milestone;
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

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SummaryViewModel extends ViewModel {
    private final GetSummary getSummary;
    private final CountdownTimer countdownTimer;
    private final ElreRioNotificationService elreRioNotificationService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;

    /**
     * Each mutable/read-only pair holds the same object; the getter hands out the field typed as
     * read-only LiveData, while the view model writes through the mutable one.
     */
    private final MutableLiveData<ProgressUpdate> mutableProgressUpdate;
    private final LiveData<ProgressUpdate> progressUpdate;
    private final MutableLiveData<LadderRewardCount> mutableRewardCount;
    private final LiveData<LadderRewardCount> rewardCount;
    private final MutableLiveData<TimeInterval> mutableRemainingLadderTime;
    private final LiveData<TimeInterval> remainingLadderTime;
    private final MutableLiveData<Milestone> mutablePendingCollectMilestone;
    private final MutableLiveData<Milestone> pendingToCollectMilestone;
    private final MutableLiveData<Boolean> mutableIsASummaryError;
    private final LiveData<Boolean> isASummaryError;
    private final MutableLiveData<Boolean> mutableHasElreRioNotification;
    private final LiveData<Boolean> hasElreRioNotification;
    private final CompositeDisposable subscriptions;

    /**
     * Latest summary from a load or refresh; it stays null until the first one succeeds, which
     * getPlayerScore checks for.
     */
    private Summary summary;

    public SummaryViewModel(
            GetSummary getSummary,
            CountdownTimer countdownTimer,
            ElreRioNotificationService elreRioNotificationService,
            MilestoneCollectedNotifier milestoneCollectedNotifier) {
        this.getSummary = getSummary;
        this.countdownTimer = countdownTimer;
        this.elreRioNotificationService = elreRioNotificationService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
        mutableProgressUpdate = new MutableLiveData();
        this.progressUpdate = mutableProgressUpdate;
        mutableRewardCount = new MutableLiveData();
        this.rewardCount = mutableRewardCount;
        mutableRemainingLadderTime = new MutableLiveData();
        this.remainingLadderTime = mutableRemainingLadderTime;
        mutablePendingCollectMilestone = new MutableLiveData();
        this.pendingToCollectMilestone = mutablePendingCollectMilestone;
        // Both flags start at false, so observers see a value before any load; the other LiveData
        // hold no value until first set.
        mutableIsASummaryError = new MutableLiveData<>(false);
        this.isASummaryError = mutableIsASummaryError;
        mutableHasElreRioNotification = new MutableLiveData<>(false);
        this.hasElreRioNotification = mutableHasElreRioNotification;
        subscriptions = new CompositeDisposable();
        // These subscriptions are made once per view model, so time updates and
        // collected-milestone events arrive even before the first load, and repeated
        // onSummaryVisible calls don't duplicate them.
        observeCountdownTimer();
        observeMilestoneCollected();
    }

    private void updatePendingCollectMilestone(final Summary summary){
        // When nothing is pending, null is published, so observers can clear a milestone they
        // showed before.
        final Milestone pendingMilestone = summary.findLastPendingToCollectMilestone();

        mutablePendingCollectMilestone.setValue(pendingMilestone != null ? pendingMilestone : null);
    }

    private void showSummaryError() {
        mutableIsASummaryError.setValue(true);
    }

    private void loadSummary() {
        // Only the first load reports failures through the error flag. Refresh failures keep the
        // summary already shown.
        final Single summarySingle = SchedulerExtensionsKt.onDefaultSchedulers(getSummary.invoke());
        // subscribeBy takes the error handler first and the success handler second; the resulting
        // Disposable joins the shared set so onCleared can cancel an unfinished load.
        DisposableKt.addTo(SubscribersKt.subscribeBy(summarySingle, new SummaryLoadErrorHandler(), new SummaryLoadObserver()),
                this.subscriptions);
    }

    private void refreshSummary() {
        final Single summarySingle = SchedulerExtensionsKt.onDefaultSchedulers(getSummary.invoke());
        // Failures keep the summary already shown.
        DisposableKt.addTo(summarySingle.subscribe(new SummaryRefreshObserver(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }),
                this.subscriptions);
    }

    private void updateElreRioNotification() {
        // Read synchronously on each onSummaryVisible call, whether or not the summary load that
        // was just started succeeds.
        mutableHasElreRioNotification.setValue(this.elreRioNotificationService.hasNotification());
    }

    private void updateProgress(final Summary summary) {
        final Iterable<Milestone> milestones = summary.getLadder().getMilestones();
        // collectionSizeOrDefault yields the real size when milestones is a Collection, else 10;
        // it only sets the initial list capacity.
        final ArrayList<LadderSection> sections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(milestones, 10));
        for (Milestone milestone : milestones) {
            // The label is the target score as text, so a target of 500 becomes "500"; a COLLECTED
            // milestone shows an empty chest and any other status a chest of coins.
            sections.add(LadderSection.Companion.createWithChest(milestone.getId(),
                    String.valueOf(milestone.getTargetScore()), toChestType(milestone.getStatus())));
        }
        // A second pass over the same milestones keeps targetScores in the same order as sections,
        // so index i in both lists refers to one milestone.
        final Iterable<Milestone> targetMilestones = summary.getLadder().getMilestones();
        final ArrayList<Integer> targetScores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targetMilestones, 10));
        for (Milestone milestone : targetMilestones) {
            targetScores.add(milestone.getTargetScore());
        }
        final ProgressViewModel progressViewModel = new ProgressViewModel(String.valueOf(summary.getProgress().getScore()),
                sections,
                summary.getProgress().getScore(),
                targetScores);
        // The second argument is false only on the first progress update, because
        // getProgressUpdate holds no value until then; each later load or refresh passes true.
        mutableProgressUpdate.setValue(new ProgressUpdate(progressViewModel, getProgressUpdate().getValue() != null));
        mutableRewardCount.setValue(summary.getRewardCount());
    }

    /**
     * The timer's time-left stream reaches remainingLadderTime through the subscription made in
     * observeCountdownTimer.
     */
    private void startCountdown(long seconds) {
        countdownTimer.start(seconds);
    }

    private void observeMilestoneCollected() {
        // Each milestone the notifier reports triggers a refresh, not a full load, so the
        // countdown and error flag are left as they are.
        final Disposable subscription = this.milestoneCollectedNotifier.observeMilestoneCollected().subscribe(new Consumer<Milestone>() {
            @Override
            public final void accept(Milestone milestone) {
                SummaryViewModel.this.refreshSummary();
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private void observeCountdownTimer() {
        final Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTimer.getTimeLeft()).subscribe(new Consumer<TimeInterval>() {
            @Override
            public final void accept(TimeInterval timeInterval) {
                mutableRemainingLadderTime.setValue(timeInterval);
            }
        });

        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private ChestType toChestType(final Status status) {
        return status == Status.COLLECTED ? ChestType.EMPTY : ChestType.COINS;
    }

    public final LiveData<Boolean> getHasElreRioNotification() {
        return this.hasElreRioNotification;
    }

    public final MutableLiveData<Milestone> getPendingToCollectMilestone() {
        return this.pendingToCollectMilestone;
    }

    /**
     * Returns null before any summary has arrived or when the summary has no progress; otherwise
     * it returns the score from the latest load or refresh.
     */
    public final Integer getPlayerScore() {
        return summary != null && summary.getProgress() != null ? summary.getProgress().getScore() : null;
    }

    public final LiveData<ProgressUpdate> getProgressUpdate() {
        return this.progressUpdate;
    }

    public final LiveData<TimeInterval> getRemainingLadderTime() {
        return this.remainingLadderTime;
    }

    public final LiveData<LadderRewardCount> getRewardCount() {
        return this.rewardCount;
    }

    public final LiveData<Boolean> isASummaryError() {
        return this.isASummaryError;
    }

    @Override
    protected void onCleared() {
        // Disposing ends the time-left, milestone and any unfinished summary subscriptions; after
        // this, anything added to a disposed CompositeDisposable is disposed at once.
        countdownTimer.stop();
        subscriptions.dispose();
    }

    /**
     * Every call issues a new summary request and a new notification check; a failure here sets
     * the error flag, unlike a refresh failure.
     */
    public final void onSummaryVisible() {
        loadSummary();
        updateElreRioNotification();
    }

    /**
     * Success handler for loadSummary in the Kotlin Function1 form that subscribeBy expects;
     * invoke casts its argument to Summary and returns Unit.
     */
    private final class SummaryLoadObserver extends Lambda implements Function1 {
        SummaryLoadObserver() {
            super(1);
        }

        public final void onSummaryLoaded(final Summary it) {
            summary = it;
            mutableIsASummaryError.setValue(false);
            // The countdown restarts from the ladder's remaining seconds on each full load, but
            // never on a refresh.
            startCountdown(it.getLadder().getRemainingTimeInSeconds());
            updateProgress(it);
            updatePendingCollectMilestone(it);
        }

        @Override
        public Object invoke(Object summary) {
            onSummaryLoaded((Summary) summary);
            return Unit.INSTANCE;
        }
    }

    /**
     * Success handler for refreshSummary; unlike the load handler, it leaves the error flag and
     * the countdown untouched.
     */
    private final class SummaryRefreshObserver implements Consumer<Summary> {

        public final void onSummaryRefreshed(final Summary it) {
            summary = it;
            updateProgress(it);
            updatePendingCollectMilestone(it);
        }

        @Override
        public void accept(Summary summary) {
            onSummaryRefreshed(summary);
        }
    }

    /**
     * Error handler for loadSummary: any Throwable sets the error flag to true, and the next
     * successful load sets it back to false.
     */
    private final class SummaryLoadErrorHandler extends Lambda implements Function1 {

        SummaryLoadErrorHandler() {
            super(1);
        }

        public final void invoke(final Throwable it) {
            showSummaryError();
        }

        @Override
        public Object invoke(Object throwable) {
            invoke((Throwable) throwable);
            return Unit.INSTANCE;
        }
    }
}
