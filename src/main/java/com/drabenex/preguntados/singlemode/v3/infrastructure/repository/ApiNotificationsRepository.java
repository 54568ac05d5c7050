/*
 * Implements the notifications port by calling the HTTP client with the id from the credentials
 * manager and converting the response into a domain Notification through the shared mapper.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemode.v3.core.domain.Notification;
import com.drabenex.preguntados.singlemode.v3.core.repository.NotificationsRepository;

public final class ApiNotificationsRepository implements NotificationsRepository {
    private final SingleModeNotificationsClient client;
    private final CredentialsManager credentialsManager;

    public ApiNotificationsRepository(SingleModeNotificationsClient client, CredentialsManager credentialsManager) {
        this.client = client;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public Maybe<Notification> find() {
        // The user id is read when find is called, not at subscription, so a built Maybe keeps
        // that id. The raw Function cast lets the untyped mapper singleton fit map.
        return this.client.getNotifications(credentialsManager.getUserId()).map((Function) NotificationMapper.INSTANCE);
    }
}
