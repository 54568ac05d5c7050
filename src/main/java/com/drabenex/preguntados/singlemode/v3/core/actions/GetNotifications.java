/*
 * Exposes the repository's notification lookup as a use case; build returns whatever Maybe the
 * repository's find gives, adding no mapping, caching or error handling.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import io.reactivex.Maybe;

import com.drabenex.preguntados.singlemode.v3.core.domain.Notification;
import com.drabenex.preguntados.singlemode.v3.core.repository.NotificationsRepository;

public class GetNotifications {

    private final NotificationsRepository repository;

    public GetNotifications(NotificationsRepository notificationsRepository) {
        this.repository = notificationsRepository;
    }

    public Maybe<Notification> build() {
        return repository.find();
    }
}
