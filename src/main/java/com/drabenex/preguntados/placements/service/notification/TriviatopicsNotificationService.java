/*
 * Supplies the notification count for the trivia topics placement, identified by a fixed key.
 */
package com.drabenex.preguntados.placements.service.notification;

import com.drabenex.placements.PlacementsModule;
import com.drabenex.placements.di.NotificationService;
import com.drabenex.preguntados.features.core.domain.TriviaTopicsEvents;

public final class TriviatopicsNotificationService implements NotificationService {

    private final TriviaTopicsEvents triviatopicsEvents;

    public TriviatopicsNotificationService(TriviaTopicsEvents triviatopicsEvents) {
        this.triviatopicsEvents = triviatopicsEvents;
    }

    @Override
    public String getKey() {
        return "single_mode_topics_v3";
    }

    @Override
    public Integer notificationCountFor(PlacementsModule.GameMode gameMode) {
        return triviatopicsEvents.calculateNotificationCount();
    }
}
