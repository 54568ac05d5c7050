/*
 * Retrofit description of the booster endpoint. The same user/game path is read with GET and
 * claimed with POST, and every call carries a version header and a tag header supplied by the
 * caller.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BoosterClient {

    /**
     * The value "2" is also kept on Companion.VERSION, so both must be changed together.
     */
    String VERSION = "2";
    Companion Companion = BoosterClient.Companion.INSTANCE;

    @GET("user/{userId}/game/{gameId}/booster")
    Maybe<BoosterData> findBoosterInfo(@NotNull @Header("X-Accept-Version") String headerVersion,
                                       @NotNull @Header("tag") String headerTag,
                                       @Path("userId") long userId,
                                       @Path("gameId") long gameId);

    @POST("user/{userId}/game/{gameId}/booster")
    Completable claim(@NotNull @Header("X-Accept-Version") String headerVersion,
                      @NotNull @Header("tag") String headerTag,
                      @Path("userId") long userId,
                      @Path("gameId") long gameId);

    /**
     * Singleton holder; the private constructor keeps INSTANCE the only instance.
     */
    final class Companion {
        public static final String VERSION = "2";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

}
