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

import e.b.h0.a_2;
import e.b.h0.b_2;
import e.b.j0.f_2;

import f.a0.i_2;
import f.l;
import f.x;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Drives the daily bonus screen. It shows the bonuses when the view is ready, collects on request
 * and schedules reminders after a successful collect.
 */
public final class DailyBonusPresenter implements DailyBonusContract.Presenter {

    private final a_2 compositeDisposable;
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
        this.compositeDisposable = new a_2();
    }

    private final BonusViewModel toViewModel(Bonus bonus) {
        return new BonusViewModel(bonus.getDay(), toViewRewardType(bonus.getRewardType()), bonus.getRewardQuantity(), toViewBonusStatus(bonus.getStatus()));
    }

    /**
     * Tracks a shown bonus only when there is one to collect; a null result tracks nothing.
     */
    private final void trackBonusToCollect() {
        Bonus obtainBonusToCollect = this.dailyBonus.obtainBonusToCollect();
        if (obtainBonusToCollect != null) {
            this.dailyBonusTracker.trackShowDailyBonus(obtainBonusToCollect.getDay());
        }
    }

    @Override
    public void onCollectButtonPressed() {
        // Each press starts its own collect run. The result is handled through
        // RXUtils.applyCompletableSchedulers, and the subscription is kept so onViewDestroyed can
        // dispose it.
        b_2 disposable = this.collectDailyBonus.execute(this.dailyBonus).a(RXUtils.applyCompletableSchedulers()).a(new e.b.j0.a_2() {
            @Override
            public final void run() {
                onCollectSucceeded();
            }
        }, new f_2<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                onCollectFailed(throwable);
            }
        });
        addDisposable(disposable);
    }

    @Override
    public void onViewDestroyed() {
        // Disposes every collect subscription added through addDisposable.
        this.compositeDisposable.dispose();
    }

    @Override
    public void onViewReady() {
        // View models keep the order in which getBonuses iterates.
        Iterable<Bonus> bonuses = this.dailyBonus.getBonuses();
        Collection arrayList = new ArrayList(i_2.a(bonuses, 10));
        for (Bonus bonus : bonuses) {
            arrayList.add(toViewModel(bonus));
        }
        this.view.showDailyBonus(i_2.h(arrayList));
        trackBonusToCollect();
    }

    /**
     * Reminders are scheduled even when the view is no longer active. Only the screen update
     * depends on isActive.
     */
    private final void onCollectSucceeded() {
        this.dailyBonusNotificationScheduler.scheduleNotifications();
        runIfActive(() -> {
            this.view.showBonusCollected();
            return x.a;
        });
    }

    /**
     * The failure is logged whether or not the view is still active.
     */
    private final void onCollectFailed(Throwable th) {
        this.exceptionLogger.log(th);
        runIfActive(() -> {
            this.view.showUnknownErrorAndClose();
            return x.a;
        });
    }

    private final void runIfActive(f.e0.c.a_2<x> action) {
        if (this.view.isActive()) {
            action.invoke();
        }
    }

    private final void addDisposable(b_2 disposable) {
        this.compositeDisposable.b(disposable);
    }

    /**
     * A null reward type throws NullPointerException from the switch. Any value without a case
     * throws instead of picking a default.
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
                throw new l();
        }
    }

    /**
     * Same rule as toViewRewardType: null, or a status without a case, throws.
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
                throw new l();
        }
    }

}
