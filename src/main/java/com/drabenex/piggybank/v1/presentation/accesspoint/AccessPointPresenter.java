/*
 * Drives the piggy bank's access point on screen. show asks ShouldShowTutorial, pairs the answer
 * with the badge through ShowTutorialMapper, then runs refreshBadge. refreshBadge stores the badge
 * type, draws the milestone badge, turns the animation configuration on, tracks the showing and
 * may open the mini shop with the tutorial. hide turns the animation configuration off, and
 * onPressed later reads the stored badge type. Every subscription goes into one
 * CompositeDisposable, which onDetach clears.
 */
package com.drabenex.piggybank.v1.presentation.accesspoint;

import com.drabenex.piggybank.v1.core.AccessPointBadge;
import com.drabenex.piggybank.v1.core.action.IsPiggyBankEnabled;
import com.drabenex.piggybank.v1.core.action.ShouldShowTutorial;
import com.drabenex.piggybank.v1.core.action.UpdateAnimationEnabledConfiguration;
import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType;
import com.drabenex.piggybank.v1.core.domain.tracker.PiggyBankTracker;
import com.drabenex.piggybank.v1.presentation.accesspoint.view.AccessPointView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Pair;

public final class AccessPointPresenter {
    /**
     * The last badge type stored by refreshBadge. It is NONE until the first refresh, so an early
     * press opens the mini shop with NONE.
     */
    private BadgeType badge;
    private final PiggyBankTracker piggyBankTracker;
    private final ShouldShowTutorial shouldShowTutorial;
    private CompositeDisposable subscriptions;
    private final AccessPointView view;
    private final UpdateAnimationEnabledConfiguration updateConfiguration;

    public AccessPointPresenter(
            AccessPointView view,
            PiggyBankTracker piggyBankTracker,
            UpdateAnimationEnabledConfiguration updateConfiguration,
            ShouldShowTutorial shouldShowTutorial) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(piggyBankTracker, "piggyBankTracker");
        Intrinsics.checkParameterIsNotNull(updateConfiguration, "updateConfiguration");
        Intrinsics.checkParameterIsNotNull(shouldShowTutorial, "shouldShowTutorial");
        this.view = view;
        this.piggyBankTracker = piggyBankTracker;
        this.updateConfiguration = updateConfiguration;
        this.shouldShowTutorial = shouldShowTutorial;
        // Every subscription made here is registered with this field, and onDetach clears it.
        this.subscriptions = new CompositeDisposable();
        this.badge = BadgeType.NONE;
    }

    /**
     * Follows the update events: an event with a badge shows it while the piggy bank is enabled,
     * one without hides the access point.
     */
    public AccessPointPresenter(
            AccessPointView view,
            final IsPiggyBankEnabled isPiggyBankEnabled,
            Observable<UpdateEvent> updateEvents,
            PiggyBankTracker piggyBankTracker,
            UpdateAnimationEnabledConfiguration updateConfiguration,
            ShouldShowTutorial shouldShowTutorial) {
        this(view, piggyBankTracker, updateConfiguration, shouldShowTutorial);
        // Each event starts its own enabled check, and that inner subscription joins the same
        // composite, so onDetach also stops checks that are still pending.
        Disposable subscription = updateEvents.subscribe(new Consumer<UpdateEvent>() {
            @Override
            public final void accept(final UpdateEvent event) {
                final AccessPointBadge badge = event.getAccessPointBadge();
                // The check is told only whether the event carried a badge; the badge itself is
                // kept for show.
                DisposableKt.addTo(isPiggyBankEnabled.invoke(badge != null).subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean enabled) {
                        if (enabled.booleanValue()) {
                            show(badge);
                        } else {
                            hide();
                        }
                    }
                }), subscriptions);
            }
        });
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    /**
     * The type is stored first, so the tutorial opened at the end gets the new badge type and not
     * the previous one.
     */
    private final void refreshBadge(AccessPointBadge accessPointBadge, boolean showTutorial) {
        storeBadgeType(accessPointBadge);
        showBadgeIcon(accessPointBadge);
        trackShowAccessPoint();
        openMiniShopWithTutorialIfNeeded(showTutorial);
    }

    private final void storeBadgeType(AccessPointBadge accessPointBadge) {
        this.badge = toBadgeType(accessPointBadge);
    }

    /**
     * With a notification, isFull true gives FULL and isFull false gives PARTIAL. A badge without
     * a notification, or a null badge, gives NONE.
     */
    private final BadgeType toBadgeType(AccessPointBadge accessPointBadge) {
        BadgeType badgeType;
        if (accessPointBadge == null) {
            badgeType = null;
        } else {
            if (hasBadgeNotification(accessPointBadge)) {
                badgeType = accessPointBadge.isFull() ? BadgeType.FULL : BadgeType.PARTIAL;
            } else {
                badgeType = BadgeType.NONE;
            }
        }
        return badgeType != null ? badgeType : BadgeType.NONE;
    }

    private final boolean hasBadgeNotification(AccessPointBadge accessPointBadge) {
        return accessPointBadge.hasNotification();
    }

    /**
     * Animation is turned on even when the badge is null and nothing is drawn.
     */
    private final void showBadgeIcon(AccessPointBadge accessPointBadge) {
        if (accessPointBadge != null) {
            showMilestoneBadge(accessPointBadge);
        }
        updateAnimationConfiguration(true);
    }

    /**
     * Clears the badge before opening the mini shop with the stored type, which is not reset, so
     * later presses reuse it.
     */
    public final void onPressed() {
        this.view.hideBadge();
        this.view.openMiniShop(this.badge);
    }

    private final void openMiniShopWithTutorialIfNeeded(boolean showTutorial) {
        if (showTutorial) {
            this.view.openMiniShopWithTutorial(this.badge);
        }
    }

    /**
     * Partial is checked first, so a badge with both milestones shows the partial one, and a badge
     * with neither draws nothing.
     */
    private final void showMilestoneBadge(AccessPointBadge accessPointBadge) {
        if (accessPointBadge.hasPartialMilestone()) {
            this.view.showPartialBadge();
        } else if (accessPointBadge.hasFullMilestone()) {
            this.view.showFullBadge();
        }
    }

    /**
     * Only turns the animation configuration off; it does not call the view or reset the stored
     * badge type.
     */
    public final void hide() {
        updateAnimationConfiguration(false);
    }

    /**
     * clear disposes every subscription held but keeps the composite usable, so the presenter can
     * subscribe again after detaching.
     */
    public final void onDetach() {
        this.subscriptions.clear();
    }

    private final void updateAnimationConfiguration(boolean isEnabled) {
        // The result is ignored; the subscription is kept only so that onDetach can cancel an
        // update still running.
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(this.updateConfiguration.invoke(isEnabled)).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(subscription, "updateConfiguration(isEn\u2026             .subscribe()");
        DisposableKt.addTo(subscription, this.subscriptions);
    }

    private final void trackShowAccessPoint() {
        this.piggyBankTracker.trackShowAccessPoint();
    }

    public final void show(final AccessPointBadge accessPointBadge) {
        Intrinsics.checkParameterIsNotNull(accessPointBadge, "badge");
        Observable<Pair<AccessPointBadge, Boolean>> observable =
                this.shouldShowTutorial.invoke().toObservable().map(new ShowTutorialMapper(accessPointBadge));
        Intrinsics.checkExpressionValueIsNotNull(observable, "shouldShowTutorial().toO\u2026> badge to showTutorial }");
        Disposable subscription =
                SchedulerExtensionsKt.onDefaultSchedulers(observable)
                        .subscribe(
                                new Consumer<Pair<AccessPointBadge, Boolean>>() {
                                    @Override
                                    public final void accept(Pair<AccessPointBadge, Boolean> info) {
                                        refreshBadge(
                                                info.getFirst(),
                                                info.getSecond().booleanValue());
                                    }
                                });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "shouldShowTutorial().toO\u2026nfo.first, info.second) }");
        DisposableKt.addTo(subscription, this.subscriptions);
    }
}
