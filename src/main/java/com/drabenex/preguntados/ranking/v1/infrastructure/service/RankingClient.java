/*
 * Declares the Retrofit endpoints of the ranking API under user/{userId}. Status and supported
 * events are read with GET, while joining and reward collection are POSTs without a body. Every
 * call takes the API version as the X-Accept-Version header and the player id substituted into the
 * path.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RankingClient {

   String VERSION = "1";

   @GET("user/{userId}/status")
   Maybe<RankingData>
   findRanking(@Header("X-Accept-Version") String version,
               @Path("userId") long playerId);

   @GET("user/{userId}/events")
   Single<EventsData>
   findSupportedEvents(@Header("X-Accept-Version") String version,
                       @Path("userId") long playerId);

   @POST("user/{userId}/join")
   Completable joinRanking(@Header("X-Accept-Version") String version,
                       @Path("userId") long playerId);

   @POST("user/{userId}/collect")
   Completable
   collectReward(@Header("X-Accept-Version") String
                                 version,
                 @Path("userId") long playerId);

   final class Companion {
      public static final String VERSION = "1";

      static final Companion $$INSTANCE = new Companion();

      private Companion() {
      }
   }
}
