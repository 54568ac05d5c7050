/*
 * Drives the ladder summary screen by turning a loaded Summary into LiveData the screen observes:
 * progress sections, reward count, time left, the milestone waiting to be collected, an error flag
 * and a notification flag. The countdown and milestone-collected streams are subscribed in the
 * constructor. onSummaryVisible starts a full load, which on success stores the summary, clears
 * the error, restarts the countdown and posts progress and the pending milestone. A collected
 * milestone triggers a lighter reload that posts only progress and the pending milestone. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes after stopping the
 * timer.
 */
package com.drabenex.preguntados.ladder.presentation.summary.multifeature;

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
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedService;
import com.drabenex.preguntados.ladder.presentation.progress.ChestType;
import com.drabenex.preguntados.ladder.presentation.progress.LadderSection;
import com.drabenex.preguntados.ladder.presentation.progress.ProgressViewModel;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SummaryViewModel extends ViewModel {
    private final GetSummary getSummary;
    private final CountdownTimer countdownTimer;
    private final AvailableFeatureChangedService notificationService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;
    /**
     * Each mutable holder is written only inside this class and exposed through the paired field
     * below, which refers to the same object.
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
    private final MutableLiveData<Boolean> mutableHasNotification;
    private final LiveData<Boolean> hasNotification;
    /**
     * Last summary from either a load or a reload; it is null until the first success, and
     * getPlayerScore relies on that.
     */
    private Summary summary;
    /**
     * Collects every subscription so onCleared can end them together.
     */
    private final CompositeDisposable subscriptions;

    public SummaryViewModel(GetSummary getSummary, CountdownTimer countdownTimer, AvailableFeatureChangedService notificationService, MilestoneCollectedNotifier milestoneCollectedNotifier) {
        this.getSummary = getSummary;
        this.countdownTimer = countdownTimer;
        this.notificationService = notificationService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;

        this.mutableProgressUpdate = new MutableLiveData<>();
        this.progressUpdate = this.mutableProgressUpdate;

        this.mutableRewardCount = new MutableLiveData<>();
        this.rewardCount = this.mutableRewardCount;

        this.mutableRemainingLadderTime = new MutableLiveData<>();
        this.remainingLadderTime = this.mutableRemainingLadderTime;

        this.mutablePendingCollectMilestone = new MutableLiveData<>();
        this.pendingToCollectMilestone = this.mutablePendingCollectMilestone;

        // Starts false so observers see no error before the first load.
        this.mutableIsASummaryError = new MutableLiveData<>(false);
        this.isASummaryError = this.mutableIsASummaryError;

        // Also starts false until onSummaryVisible asks the notification service.
        this.mutableHasNotification = new MutableLiveData<>(false);
        this.hasNotification = this.mutableHasNotification;

        this.subscriptions = new CompositeDisposable();
        // Subscribed here, so time updates and milestone-collected events are observed for the
        // whole life of the view model, even before any summary is loaded.
        observeTimeLeft();
        observeMilestoneCollected();
    }

    public final LiveData<Boolean> getHasNotification() {
        return this.hasNotification;
    }

    public final LiveData<LadderRewardCount> getRewardCount() {
        return this.rewardCount;
    }

    public final MutableLiveData<Milestone> getPendingToCollectMilestone() {
        return this.pendingToCollectMilestone;
    }

    public final LiveData<Boolean> isASummaryError() {
        return this.isASummaryError;
    }

    /**
     * Returns null when no summary has loaded yet; otherwise it returns the score of the last
     * stored summary.
     */
    public final Integer getPlayerScore() {
        Progress progress;
        Integer score = null;

        Summary value = summary;
        if (value != null) {
            progress = value.getProgress();
        } else {
            progress = null;
        }

        if (progress != null) {
            score = progress.getScore();
        }
        return score;
    }

    public final LiveData<TimeInterval> getRemainingLadderTime() {
        return this.remainingLadderTime;
    }

    public final LiveData<ProgressUpdate> getProgressUpdate() {
        return this.progressUpdate;
    }

    private final void observeTimeLeft() {
        // Each TimeInterval from the timer is written straight to the remaining-time LiveData;
        // start is only called on the timer after a successful full load.
        Disposable disposeOnClear = SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTimer.getTimeLeft()).subscribe(new Consumer<TimeInterval>() {
            @Override
            public final void accept(TimeInterval it) {
                mutableRemainingLadderTime.setValue(it);
            }
        });
        this.subscriptions.add(disposeOnClear);
    }

    private final void reloadSummary() {
        // Failures are ignored: the current summary stays as it is
        Disposable disposeOnClear = SchedulerExtensionsKt.onDefaultSchedulers(this.getSummary.invoke()).subscribe(new ReloadSummarySuccess(), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
            }
        });
        this.subscriptions.add(disposeOnClear);
    }

    /**
     * A failure only sets the error flag; a later successful load sets it back to false.
     */
    private final void loadSummary() {
        // subscribeBy takes the error handler before the success handler.
        Disposable disposeOnClear = SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(this.getSummary.invoke()), new LoadSummaryError(), new LoadSummarySuccess());
        this.subscriptions.add(disposeOnClear);
    }

    private final void updateHasNotification() {
        // Read once per call; the flag is refreshed only when onSummaryVisible runs.
        this.mutableHasNotification.setValue(this.notificationService.hasNotification());
    }

    @Override
    protected void onCleared() {
        // Stops the timer first; disposing then ends the time subscription along with any load or
        // reload still pending.
        this.countdownTimer.stop();
        this.subscriptions.dispose();
    }

    private final void updatePendingCollectMilestone(Summary summary) {
        // The summary chooses the milestone; a null result is posted too, which clears any earlier
        // pending milestone for observers.
        Object milestone = summary.findLastPendingToCollectMilestone();
        if (!(milestone != null)) {
            milestone = null;
        }

        Milestone milestone2 = (Milestone) milestone;
        this.mutablePendingCollectMilestone.setValue(milestone2);
    }

    private final void startCountdown(long seconds) {
        this.countdownTimer.start(seconds);
    }

    private final void updateProgress(Summary summary) {
        // Builds one LadderSection per milestone in ladder order, then a ProgressViewModel from
        // the score text, the sections, the score and the target scores. For example, score 320
        // with milestones targeting 100 (COLLECTED) and 500 (not collected) gives sections
        // "100"/EMPTY and "500"/COINS and targets [100, 500].
        List<LadderSection> ladderSections;
        List milestones = summary.getLadder().getMilestones();

        Iterable milestoneIterable = milestones;

        // Presized to the milestone count, because a List is a Collection and
        // collectionSizeOrDefault returns its size.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(milestones, 10));
        Iterator iterator = milestoneIterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Milestone it = (Milestone) element;
            LadderSection ladderSection = LadderSection.Companion.createWithChest(it.getId(), String.valueOf(it.getTargetScore()), toChestType(it.getStatus()));
            collection.add(ladderSection);
        }

        ladderSections = (List<LadderSection>) collection;

        String targetScoreText = String.valueOf(summary.getProgress().getScore());
        Integer valueOf = Integer.valueOf(summary.getProgress().getScore());
        Iterable targetMilestones = summary.getLadder().getMilestones();
        Collection collection2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(targetMilestones, 10));
        Iterator iterator2 = targetMilestones.iterator();
        while (iterator2.hasNext()) {
            Object element2 = iterator2.next();
            Milestone it2 = (Milestone) element2;
            collection2.add(Integer.valueOf(it2.getTargetScore()));
        }
        ProgressViewModel progress = new ProgressViewModel(targetScoreText, ladderSections, valueOf.intValue(), (List) collection2);

        // The flag is true when a progress update was already posted, so only the very first
        // update carries false.
        this.mutableProgressUpdate.setValue(new ProgressUpdate(progress, this.progressUpdate.getValue() != null));
        // Reward count is refreshed together with progress on both loads and reloads.
        this.mutableRewardCount.setValue(summary.getRewardCount());
    }

    private final ChestType toChestType(Status status) {
        // Only COLLECTED maps to EMPTY; every other status, null included, gives COINS, so the
        // other ChestType values are never produced here.
        return status == Status.COLLECTED ? ChestType.EMPTY : ChestType.COINS;
    }

    private final void observeMilestoneCollected() {
        // Each collected milestone triggers one reloadSummary; the emitted milestone itself is not
        // used.
        Disposable disposeOnClear = this.milestoneCollectedNotifier.observeMilestoneCollected().subscribe(new Consumer<Milestone>() {
            @Override
            public final void accept(Milestone it) {
                reloadSummary();
            }
        });
        this.subscriptions.add(disposeOnClear);
    }

    private final void showSummaryError() {
        // Stays true until a later full load succeeds; reloads never change it.
        this.mutableIsASummaryError.setValue(true);
    }

    public final void onSummaryVisible() {
        // Each call starts its own load and nothing cancels an earlier one, so results are applied
        // in the order they arrive.
        loadSummary();
        updateHasNotification();
    }

    final class LoadSummaryError extends Lambda<Unit> implements Function1<Throwable, Unit> {
        LoadSummaryError() {
            super(1);
        }

        @Override
        public Unit invoke(Throwable it) {
            // Only raises the flag; the stored summary, progress and countdown keep their previous
            // values.
            showSummaryError();
            return Unit.INSTANCE;
        }
    }

    final class LoadSummarySuccess extends Lambda<Unit> implements Function1<Summary, Unit> {
        LoadSummarySuccess() {
            super(1);
        }

        @Override
        public Unit invoke(Summary it) {
            // Stored before anything is posted, so getPlayerScore already returns the new score
            // when observers of the posted values run.
            summary = it;
            mutableIsASummaryError.setValue(false);
            // Restarts the countdown from the ladder's remaining seconds on every successful full
            // load.
            startCountdown(it.getLadder().getRemainingTimeInSeconds());
            updateProgress(it);
            updatePendingCollectMilestone(it);
            return Unit.INSTANCE;
        }
    }

    final class ReloadSummarySuccess implements Consumer<Summary> {
        @Override
        public void accept(Summary it) {
            // Same as a full load, minus clearing the error flag and restarting the countdown.
            summary = it;
            updateProgress(it);
            updatePendingCollectMilestone(it);
        }
    }
}
