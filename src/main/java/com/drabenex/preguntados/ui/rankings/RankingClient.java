/*
 * A Retrofit interface for the ranking endpoints, each with the user id in its path. Results
 * arrive as an RxJava Maybe, which emits at most one value.
 */
package com.drabenex.preguntados.ui.rankings;

import com.drabenex.preguntados.datasource.dto.RankingsDTO;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RankingClient {

    @GET("v2/users/{userId}/rankings")
    Maybe<RankingsDTO> getRankings(@Path("userId") long userId);

    /**
     * Unlike getRankings, this path has no v2 prefix and yields a single UserRankDTO.
     */
    @GET("users/{userId}/rankings/last-week")
    Maybe<UserRankDTO> getWeeklyRankings(@Path("userId") long userId);

}
