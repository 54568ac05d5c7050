/*
 * Holds one event's name, rewards, pending notification count and remaining seconds, with no
 * setters. FindEventsAction keys its notification bookkeeping by name and compares
 * notificationsCount, so the two fields drive whether a notification is sent.
 */
package com.drabenex.preguntados.events.domain.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Event {

    private final int notificationsCount;
    private final long remainingSeconds;
    private final String name;
    private final List<Reward> rewards;

    /**
     * Name and rewards must be non-null. Count and seconds are stored without any range check.
     */
    public Event(String name, List<Reward> rewards, int notificationsCount, long remainingSeconds) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        this.name = name;
        this.rewards = rewards;
        this.notificationsCount = notificationsCount;
        this.remainingSeconds = remainingSeconds;
    }

    public final List<Reward> getRewards() {
        return this.rewards;
    }

    public final String getName() {
        return this.name;
    }

    public final long getRemainingSeconds() {
        return this.remainingSeconds;
    }

    public final int getNotificationsCount() {
        return this.notificationsCount;
    }
}
