package com.drabenex.preguntados.singlemode.v3.core.repository;

import c.b.k_2;

import com.drabenex.preguntados.singlemode.v3.core.domain.Notification;

/**
 * Source of single-mode notifications, kept apart so the core does not depend on the HTTP layer.
 */
public interface NotificationsRepository {

    /**
     * Yields a Notification for the current user.
     */
    k_2<Notification> find();
}
