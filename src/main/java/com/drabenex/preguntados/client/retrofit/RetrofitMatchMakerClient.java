/*
 * Declares one Retrofit GET call on the "games" path that returns a list of rooms for a player.
 * Player id, language, username, country code and game type are sent as query parameters, and the
 * result arrives through an AsyncResult.
 */
package com.drabenex.preguntados.client.retrofit;

import com.drabenex.preguntados.model.RoomDTO;

import reactive.AsyncResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitMatchMakerClient {

    @GET("games")
    AsyncResult<List<RoomDTO>> battlegroundRooms(@Query("player_id") String playerId,
                                                   @Query("player_language") String playerLanguage,
                                                   @Query("player_username") String playerUsername,
                                                   @Query("country_code") String countryCode,
                                                   @Query("game_type") String battlegroundGameType);

}
