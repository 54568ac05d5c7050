/*
 * Converts the API notification response into the domain Notification, keeping only its count.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.singlemode.v3.core.domain.Notification;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.NotificationResponse;

final class NotificationMapper<T, R> implements Function<T, R> {
    /**
     * Raw singleton; apply casts its input to NotificationResponse, so any other input type throws
     * ClassCastException.
     */
    public static final NotificationMapper INSTANCE = new NotificationMapper();

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T t) {
        return (R) toNotification((NotificationResponse) t);
    }

    public final Notification toNotification(NotificationResponse it) {
        return new Notification(it.getNotificationsCount());
    }
}
