package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import c.b.k_2;

import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.NotificationResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit interface for the single-mode notifications endpoint.
 */
public interface SingleModeNotificationsClient {

    /**
     * The path is relative to the Retrofit base URL, and {user_id} is filled with the long id.
     */
    @GET("users/{user_id}/single-player/v2/notifications")
    k_2<NotificationResponse> getNotifications(@Path("user_id") long userId);
}
