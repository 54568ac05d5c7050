/*
 * Declares the Retrofit endpoints for finding opponents for a new game, each keyed by the current
 * user's id in the path. Search, suggestions and favorites all return a0 results.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure;

import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;

import f.b.a0;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiNewGameFriendsService {

    /**
     * Shares the users/{userId}/search path with search(), but this one reads the body as a single
     * SuggestedOpponentDTO rather than a list.
     */
    @GET(value = "users/{userId}/search")
    a0<SuggestedOpponentDTO> searchFriends(@Path("userId") long userId,
                                           @Query("username") String query,
                                           @Query("email") String email);

    @GET(value = "users/{userId}/suggested-opponents")
    a0<FavoritesResponse> findSuggestedOpponents(@Path("userId") long userId);

    /**
     * With sortByActivity true, the query carries sort_by_activity=true so the server orders the
     * favorites by activity.
     */
    @GET(value = "users/{userId}/favorites")
    a0<FavoritesResponse> getFriends(@Path("userId") long userId,
                                     @Query("sort_by_activity") boolean sortByActivity);

    /**
     * Same request as searchFriends(), but Gson reads the body as a FavoritesResponse, so the
     * reply must hold a "list" array.
     */
    @GET(value = "users/{userId}/search")
    a0<FavoritesResponse> search(@Path("userId") long userId,
                                 @Query("username") String query,
                                 @Query("email") String email);
}
