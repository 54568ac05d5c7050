/*
 * Core-side port for reading notifications; find yields at most one Notification, as a Maybe does.
 */
package com.drabenex.preguntados.singlemode.v3.core.repository;

import io.reactivex.Maybe;

import com.drabenex.preguntados.singlemode.v3.core.domain.Notification;

public interface NotificationsRepository {

    Maybe<Notification> find();
}
