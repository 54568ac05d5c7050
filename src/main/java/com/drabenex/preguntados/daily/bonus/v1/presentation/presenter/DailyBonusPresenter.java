/*
 * Drives the daily-bonus screen. onViewReady turns each domain bonus into a BonusViewModel, shows
 * the list and tracks the bonus waiting to be collected. onCollectButtonPressed runs the collect
 * action asynchronously: on success the reminders are rescheduled, and on failure the error is
 * logged. In both cases the view is updated only if it still reports itself active. Every
 * subscription goes into one CompositeDisposable that onViewDestroyed disposes, so results
 * arriving after the screen is gone are dropped.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.presenter;

import com.drabenex.preguntados.daily.bonus.v1.core.action.CollectDailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.DailyBonus;
import com.drabenex.preguntados.daily.bonus.v1.core.tracker.DailyBonusTracker;
import com.drabenex.preguntados.daily.bonus.v1.presentation.BonusViewModel;
import com.drabenex.preguntados.daily.bonus.v1.presentation.DailyBonusContract;
import com.drabenex.preguntados.daily.bonus.v1.presentation.notification.DailyBonusNotificationScheduler;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;

public final class DailyBonusPresenter implements DailyBonusContract.Presenter {

    /**
     * Holds the collect subscriptions. Once it is disposed, RxJava disposes anything added later
     * straight away, so the presenter cannot be reused after onViewDestroyed.
     */
    private final CompositeDisposable compositeDisposable;
    private final CollectDailyBonus collectDailyBonus;
    private final DailyBonus dailyBonus;
    private final DailyBonusNotificationScheduler dailyBonusNotificationScheduler;
    private final DailyBonusTracker dailyBonusTracker;
    private final ExceptionLogger exceptionLogger;
    private final DailyBonusContract.View view;

    public DailyBonusPresenter(DailyBonus dailyBonus, DailyBonusContract.View view, CollectDailyBonus collectDailyBonus, ExceptionLogger exceptionLogger, DailyBonusTracker dailyBonusTracker, DailyBonusNotificationScheduler dailyBonusNotificationScheduler) {
        this.dailyBonus = dailyBonus;
        this.view = view;
        this.collectDailyBonus = collectDailyBonus;
        this.exceptionLogger = exceptionLogger;
        this.dailyBonusTracker = dailyBonusTracker;
        this.dailyBonusNotificationScheduler = dailyBonusNotificationScheduler;
        this.compositeDisposable = new CompositeDisposable();
    }

    private final BonusViewModel toViewModel(Bonus bonus) {
        return new BonusViewModel(bonus.getDay(), toViewRewardType(bonus.getRewardType()), bonus.getRewardQuantity(), toViewBonusStatus(bonus.getStatus()));
    }

    /**
     * A null result from obtainBonusToCollect skips tracking, so the show event is sent only when
     * there is a bonus to collect.
     */
    private final void trackBonusToCollect() {
        Bonus obtainBonusToCollect = this.dailyBonus.obtainBonusToCollect();
        if (obtainBonusToCollect != null) {
            this.dailyBonusTracker.trackShowDailyBonus(obtainBonusToCollect.getDay());
        }
    }

    @Override
    public void onCollectButtonPressed() {
        // The completable runs on the schedulers RXUtils supplies, and exactly one of the two
        // callbacks fires: success or error.
        Disposable disposable = this.collectDailyBonus.execute(this.dailyBonus).compose(RXUtils.applyCompletableSchedulers()).subscribe(new Action() {
            @Override
            public final void run() {
                onCollectSucceeded();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                onCollectFailed(throwable);
            }
        });
        // Keeping the subscription lets onViewDestroyed cancel a pending collect.
        addDisposable(disposable);
    }

    @Override
    public void onViewDestroyed() {
        this.compositeDisposable.dispose();
    }

    @Override
    public void onViewReady() {
        Iterable<Bonus> bonuses = this.dailyBonus.getBonuses();
        // Pre-sizes the list to the bonus count when the bonuses are a Collection, otherwise to
        // 10. Each bonus maps in order, so the view sees the days in domain order.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bonuses, 10));
        for (Bonus bonus : bonuses) {
            arrayList.add(toViewModel(bonus));
        }
        this.view.showDailyBonus(CollectionsKt.toList(arrayList));
        trackBonusToCollect();
    }

    private final void onCollectSucceeded() {
        // Scheduling happens before the active check, so the reminders are reset even if the
        // screen has already gone.
        this.dailyBonusNotificationScheduler.scheduleNotifications();
        runIfActive(() -> {
            this.view.showBonusCollected();
            return Unit.INSTANCE;
        });
    }

    private final void onCollectFailed(Throwable error) {
        this.exceptionLogger.log(error);
        runIfActive(() -> {
            this.view.showUnknownErrorAndClose();
            return Unit.INSTANCE;
        });
    }

    /**
     * Guards view calls made from async callbacks. An inactive view simply gets nothing.
     */
    private final void runIfActive(Function0<Unit> action) {
        if (this.view.isActive()) {
            action.invoke();
        }
    }

    private final void addDisposable(Disposable disposable) {
        this.compositeDisposable.add(disposable);
    }

    /**
     * A null type throws NullPointerException at the switch, and an unlisted constant throws
     * NoWhenBranchMatchedException.
     */
    private final BonusViewModel.RewardType toViewRewardType(Bonus.RewardType rewardType) {
        switch (rewardType) {
            case COINS:
                return BonusViewModel.RewardType.COINS;
            case GEMS:
                return BonusViewModel.RewardType.GEMS;
            case LIVES:
                return BonusViewModel.RewardType.LIVES;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses the same one-to-one mapping and failure rules as toViewRewardType.
     */
    private final BonusViewModel.BonusStatus toViewBonusStatus(Bonus.BonusStatus bonusStatus) {
        switch (bonusStatus) {
            case BLOCKED:
                return BonusViewModel.BonusStatus.BLOCKED;
            case READY:
                return BonusViewModel.BonusStatus.READY;
            case COLLECTED:
                return BonusViewModel.BonusStatus.COLLECTED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
