/*
 * Adapts the repository to FeatureNotificationService: a notification is pending exactly when the
 * stored change time is in the past, including when none was ever stored.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import com.drabenex.preguntados.treasuremine.presentation.notification.FeatureNotificationService;

public final class AvailableFeatureChangedService implements FeatureNotificationService {

    private final AvailableFeatureChangedRepository repository;

    @Override
    public boolean hasNotification() {
        return this.repository.hasChanged();
    }

    public AvailableFeatureChangedService(AvailableFeatureChangedRepository repository) {
        super();
        this.repository = repository;
    }
}
