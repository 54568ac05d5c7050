/*
 * Retrofit declaration of the single-player notifications endpoint; userId fills the {user_id}
 * path segment, and the result is a Maybe of NotificationResponse.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import io.reactivex.Maybe;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.NotificationResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SingleModeNotificationsClient {

    @GET("users/{user_id}/single-player/v2/notifications")
    Maybe<NotificationResponse> getNotifications(@Path("user_id") long userId);
}
