// Stand-in for com.appboy.enums.NotificationSubscriptionType of the Braze SDK before 25.0.0 (not served): the push
// subscription states AppboyTracker sets, each with the served com.braze.enums.NotificationSubscriptionType.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    SUBSCRIBED(com.braze.enums.NotificationSubscriptionType.SUBSCRIBED),
    UNSUBSCRIBED(com.braze.enums.NotificationSubscriptionType.UNSUBSCRIBED);

    private final com.braze.enums.NotificationSubscriptionType type;

    NotificationSubscriptionType(com.braze.enums.NotificationSubscriptionType type) {
        this.type = type;
    }

    public com.braze.enums.NotificationSubscriptionType toBraze() {
        return type;
    }
}
