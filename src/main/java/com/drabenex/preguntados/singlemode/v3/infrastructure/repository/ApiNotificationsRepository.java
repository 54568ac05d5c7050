package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import c.b.d.g_2;
import c.b.k_2;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemode.v3.core.domain.Notification;
import com.drabenex.preguntados.singlemode.v3.core.repository.NotificationsRepository;

/**
 * Fetches notifications for the logged-in user from the single-mode API.
 */
public final class ApiNotificationsRepository implements NotificationsRepository {
    private final SingleModeNotificationsClient client;
    private final CredentialsManager credentialsManager;

    public ApiNotificationsRepository(SingleModeNotificationsClient client, CredentialsManager credentialsManager) {
        this.client = client;
        this.credentialsManager = credentialsManager;
    }

    @Override
    public k_2<Notification> find() {
        // The user id comes from the credentials manager on each call, and each
        // NotificationResponse is turned into a Notification by NotificationMapper.
        k_2<Notification> notifications = this.client.getNotifications(credentialsManager.getUserId()).d((g_2) NotificationMapper.INSTANCE);
        return notifications;
    }
}
