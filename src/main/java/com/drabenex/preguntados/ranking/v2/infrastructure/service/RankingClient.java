/*
 * Declares the Retrofit endpoints of the ranking API. Each endpoint is keyed by the player id in
 * the path and carries an X-Accept-Version header that callers fill with VERSION. The status
 * lookup returns Maybe, so it may complete empty. Join and collect return Completable and yield no
 * body, while the other lookups return Single.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RankingClient {
	/**
	 * Interface constant with the same value as Companion.VERSION; the services pass it as the
	 * header value.
	 */
	String VERSION = "2";
	public static final Companion Companion = RankingClient.Companion.INSTANCE;

	@GET("user/{userId}/status")
	Maybe<RankingData> findRanking(@Header("X-Accept-Version") String version,
								   @Path("userId") long userId);

	@POST("user/{userId}/join")
	Completable joinRanking(@Header("X-Accept-Version") String version,
							@Path("userId") long userId);

	@POST("user/{userId}/collect")
	Completable collectReward(@Header("X-Accept-Version") String version,
							  @Path("userId") long userId);

	@GET("user/{userId}/events")
	Single<EventsData> findSupportedEvents(@Header("X-Accept-Version") String version,
										   @Path("userId") long userId);

	@GET("user/{userId}/leagues")
	Single<LeaguesData> findLeagues(@Header("X-Accept-Version") String version,
									@Path("userId") long userId);

	@GET("user/{userId}/friends")
	Single<FriendsRankingData> findFriends(@Header("X-Accept-Version") String version,
										   @Path("userId") long userId);

	final class Companion {
		public static final String VERSION = "2";
		static final Companion INSTANCE = new Companion();

		private Companion() {
		}

	}
}
