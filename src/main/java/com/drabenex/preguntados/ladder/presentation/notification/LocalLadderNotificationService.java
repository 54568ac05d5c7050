/*
 * Folds a list of feature notification services into a single TreasureMineNotificationService
 * count. Services are asked in list order, and the scan stops at the first one that reports a
 * notification. Later services are therefore not called once one is found. HAS_NOTIFICATIONS and
 * NO_NOTIFICATIONS name the only two results.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import com.drabenex.preguntados.treasuremine.presentation.notification.FeatureNotificationService;
import com.drabenex.preguntados.treasuremine.presentation.notification.TreasureMineNotificationService;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LocalLadderNotificationService implements TreasureMineNotificationService {

    private final List<FeatureNotificationService> notificationServices;
    public static final int HAS_NOTIFICATIONS = 1;
    public static final int NO_NOTIFICATIONS = 0;
    public static final Companion Companion = new Companion();

    // Counts at most one notification: 1 if any service has a pending notification, else 0.
    @Override
    public int getNotificationsCount() {
        int count = 0;
        boolean hasAnyNotification;
        // An empty list yields 0 without creating an iterator.
        if (notificationServices instanceof Collection && notificationServices.isEmpty()) {
            hasAnyNotification = false;
        } else {
            Iterator<FeatureNotificationService> iterator = notificationServices.iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    hasAnyNotification = false;
                    break;
                }

                FeatureNotificationService service = iterator.next();
                // Example: with services answering false, true, and a third one, the third is
                // never asked and the count is 1.
                if (service.hasNotification()) {
                    hasAnyNotification = true;
                    break;
                }
            }
        }

        if (hasAnyNotification) {
            count = 1;
        }

        return count;
    }

    public LocalLadderNotificationService(List<? extends FeatureNotificationService> notificationServices) {
        super();
        // The caller's list is kept by reference and cast from the wildcard type, so later changes
        // the caller makes to it are seen by the next count.
        this.notificationServices = (List<FeatureNotificationService>) notificationServices;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
