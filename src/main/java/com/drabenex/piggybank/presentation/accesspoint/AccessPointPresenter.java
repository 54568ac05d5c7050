/*
 * Maps an access point badge to a BadgeType and opens the mini shop through the view with that
 * type. show stores the badge and subscribes to the tutorial check through onDefaultSchedulers;
 * when the check emits true, the mini shop opens with its tutorial. onPressed opens it plainly.
 * Until show runs, the stored badge stays NONE, and the caller owns the Disposable that show
 * returns.
 */
package com.drabenex.piggybank.presentation.accesspoint;

import com.drabenex.piggybank.core.AccessPointBadge;
import com.drabenex.piggybank.core.action.ShouldShowTutorial;
import com.drabenex.piggybank.core.domain.tracker.BadgeType;
import com.drabenex.piggybank.presentation.accesspoint.view.AccessPointView;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.Disposable;

public final class AccessPointPresenter {
    private final AccessPointView view;
    private final ShouldShowTutorial shouldShowTutorial;
    /**
     * Read when the view is opened, whether by a press or by the tutorial check, so it always
     * reflects the latest show call.
     */
    private BadgeType badge = BadgeType.NONE;

    public AccessPointPresenter(AccessPointView view, ShouldShowTutorial shouldShowTutorial) {
        this.view = view;
        this.shouldShowTutorial = shouldShowTutorial;
    }

    private final void setBadge(AccessPointBadge accessPointBadge) {
        badge = mapBadgeType(accessPointBadge);
    }

    private final BadgeType mapBadgeType(AccessPointBadge accessPointBadge) {
        // A null badge or one without a notification gives NONE. With a notification, isFull picks
        // FULL when true and PARTIAL when false.
        return accessPointBadge != null
                ? hasBadgeNotification(accessPointBadge) ? accessPointBadge.isFull() ? BadgeType.FULL : BadgeType.PARTIAL : BadgeType.NONE
                : BadgeType.NONE;
    }

    private final boolean hasBadgeNotification(AccessPointBadge accessPointBadge) {
        return accessPointBadge.hasNotification();
    }

    private final void verifyShowTutorial(boolean shouldShowTutorial) {
        // A false result does nothing, so the mini shop opens only on a press.
        if (shouldShowTutorial) {
            view.openMiniShopWithTutorial(badge);
        }
    }

    public final void onPressed() {
        view.openMiniShop(badge);
    }

    public final Disposable show(AccessPointBadge badge) {
        setBadge(badge);
        // The badge is stored first, so a tutorial result that arrives later opens the shop with
        // this badge unless show is called again.
        Disposable subscription = SchedulerExtensionsKt.onDefaultSchedulers(shouldShowTutorial.invoke().toObservable()).subscribe(this::verifyShowTutorial);

        return subscription;
    }
}
