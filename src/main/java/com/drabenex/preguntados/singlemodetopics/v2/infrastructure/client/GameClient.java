/*
 * Retrofit declaration of the create-game call. Both overloads POST a CreateGameRepresentation to
 * the same user-scoped path and return the GameResponse as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.CreateGameRepresentation;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.GameResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public abstract interface GameClient
{
  /**
   * This overload adds the X-REQUEST-ID header; ApiGamesRepository uses it only while the
   * single-mode idempotence toggle is enabled.
   */
  @POST("users/{user_id}/single-mode-topics/v1/attempts/create-game")
  public abstract Single<GameResponse> findGame(@Path("user_id") long userId, @Header("X-REQUEST-ID") String requestId, @Body CreateGameRepresentation representation);
  
  @POST("users/{user_id}/single-mode-topics/v1/attempts/create-game")
  public abstract Single<GameResponse> findGame(@Path("user_id") long userId, @Body CreateGameRepresentation representation);
}
