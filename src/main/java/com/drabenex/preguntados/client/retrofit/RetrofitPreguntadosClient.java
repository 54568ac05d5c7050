/*
 * Declares the battleground, gacha and second-chance HTTP calls as a Retrofit service interface,
 * and Retrofit builds the implementation at runtime. Every endpoint path starts with
 * users/{userId}, which is filled from the userId argument, and request bodies are the model DTOs
 * that carry Gson field names. All calls but one return an RxJava Observable that emits the
 * decoded response. buySecondChanceForGame returns a Completable because it yields no value.
 */
package com.drabenex.preguntados.client.retrofit;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.drabenex.preguntados.model.GachaMachine;
import com.drabenex.preguntados.model.MatchMakingRequest;
import com.drabenex.preguntados.model.RetrieveGachaCard;
import com.drabenex.preguntados.model.battlegrounds.BattleAnswerDTO;
import com.drabenex.preguntados.model.battlegrounds.BattleDTO;
import com.drabenex.preguntados.model.battlegrounds.BattleStatusUpdateDTO;
import com.drabenex.preguntados.model.battlegrounds.BattleSummaryResponse;
import com.drabenex.preguntados.model.battlegrounds.CreateBattleRequestDTO;
import com.drabenex.preguntados.model.battlegrounds.CurrentBattleStatusDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentRankingSummaryResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitPreguntadosClient {

    /**
     * Posts the language and the battleground id, and emits the new battle with its first question
     * and power-ups.
     */
    @POST("users/{userId}/battlegrounds/battles")
    Observable<BattleDTO> createBattle(@Path("userId") long userId,
                                                      @Body CreateBattleRequestDTO createBattleRequestDTO);

    /**
     * Takes the same body and returns the same response type as createBattle, but sends them to
     * the second-chance path.
     */
    @POST("users/{userId}/battlegrounds/battles/second-chance")
    Observable<BattleDTO> createBattleWithSecondChance(@Path("userId") long userId,
                                               @Body CreateBattleRequestDTO createBattleRequestDTO);


    @GET("users/{userId}/battlegrounds/battles/current")
    Observable<CurrentBattleStatusDTO> requestCurrentBattle(@Path("userId") long userId);

    /**
     * Both ids go into the path and the body reports one answer. The emitted update carries the
     * round result, the score and the next question.
     */
    @POST("users/{userId}/battlegrounds/battles/{battleId}")
    Observable<BattleStatusUpdateDTO> sendRoundAnswer(@Path("userId") long userId,
                                                                     @Path("battleId") long battleId,
                                                                     @Body BattleAnswerDTO battleAnswerDTO);

    /**
     * Sends no body, and the response is typed Object, so whatever JSON comes back is not mapped
     * to a model.
     */
    @POST("users/{userId}/gacha/trade")
    Observable<Object> tradeDuplicateCards(@Path("userId") long userId);

    @GET("users/{userId}/battlegrounds")
    Observable<BattlegroundsListDTO> requestBattlegrounds(@Path("userId") long userId);

    /**
     * Wrapped in Response<Void> so the caller can read the HTTP status and headers; no body is
     * decoded.
     */
    @POST("users/{userId}/battlegrounds/match-making")
    Observable<Response<Void>> realTimeBattlegroundRoom(@Path("userId") long userId,
                                          @Body MatchMakingRequest matchMakingRequest);

    /**
     * Sends the source string as a query parameter, and Retrofit leaves the parameter out when it
     * is null.
     */
    @GET("users/{userId}/battlegrounds/battles/summary")
    Observable<BattleSummaryResponse> requestBattleSummary(@Path("userId") long userId,
                                                                          @Query("source") String source);

    @GET("users/{userId}/gacha/machines/vip")
    Observable<GachaMachine> requestVipMachineStatus(@Path("userId") long userId);

    /**
     * Uses the same path as requestVipMachineStatus but with POST, and emits the card retrieved
     * and its price instead of the machine state.
     */
    @POST("users/{userId}/gacha/machines/vip")
    Observable<RetrieveGachaCard> retrieveVipMachineCard(@Path("userId") long userId);

    /**
     * Completes on success and signals an error otherwise; no response body is decoded.
     */
    @POST("users/{userId}/games/{gameId}/second-chance")
    Completable buySecondChanceForGame(@Path("userId") long userId,
                                                              @Path("gameId") long gameId);

    @GET("users/{userId}/battlegrounds/tournaments/{battlegroundId}")
    Observable<TournamentSummaryResponse> requestTournamentSummary(@Path("userId") long userId,
                                                                         @Path("battlegroundId") long battlegroundId);

    @GET("users/{userId}/battlegrounds/ranking/{battlegroundId}")
    Observable<TournamentRankingSummaryResponse> requestTournamentRankingSummaryResponse(@Path("userId") long userId,
                                                                                             @Path("battlegroundId") long battlegroundId);
}
