package com.drabenex.preguntados.economy.infrastructure.service;

import io.reactivex.Completable;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddSingleLifeClient {
    /**
     * POST with no body; the user id fills the path, so 7 gives users/7/vr/single-life.
     */
    @POST("users/{user_id}/vr/single-life")
    Completable post(@Path("user_id") long userId);
}
