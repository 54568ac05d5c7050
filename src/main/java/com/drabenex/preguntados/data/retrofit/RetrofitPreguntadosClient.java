/*
 * Declares the game server's HTTP endpoints for Retrofit. Each annotation gives the verb and a
 * path relative to the base URL, @Path arguments fill the braces, and @Body objects go through the
 * Gson converter set up in DataModuleProvider. The POST endpoints take an X-TC-REQUEST-ID header
 * value from the caller. Return types mix RxJava 3 Completable and Observable with RxJava 2
 * io.reactivex Single and Observable, so each caller must use the operators of the matching
 * library.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleStatusUpdateDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleSummaryResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattlegroundsListDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CreateBattleRequestDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.CurrentBattleStatusDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentRankingSummaryResponse;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament.TournamentSummaryResponse;
import com.drabenex.preguntados.model.battlegrounds.BattleAnswerDTO;
import io.reactivex.Single;
import retrofit2.http.Body;
import com.drabenex.preguntados.model.GachaMachine;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitPreguntadosClient {

    /**
     * BuySecondChanceForGameAction's build takes no request id, so whatever implements it must
     * supply this header value itself.
     */
    @POST("users/{userId}/games/{gameId}/second-chance")
    Completable buySecondChanceForGame(@Header("X-TC-REQUEST-ID") String uniqueRequestId, @Path("userId") long userId, @Path("gameId") long gameId);

    @GET("users/{userId}/gacha/machines/vip")
    Observable<GachaMachine> requestVipMachineStatus(@Path("userId") long userId);

    @POST("users/{userId}/battlegrounds/battles")
    Single<BattleDTO> createBattle(@Header("X-TC-REQUEST-ID") String requestId, @Path("userId") long userId, @Body CreateBattleRequestDTO request);

    /**
     * Same header and body as createBattle; only the path differs, ending in second-chance.
     */
    @POST("users/{userId}/battlegrounds/battles/second-chance")
    Single<BattleDTO> createBattleWithSecondChance(@Header("X-TC-REQUEST-ID") String requestId, @Path("userId") long userId, @Body CreateBattleRequestDTO request);

    @POST("battlegrounds/{battlegroundId}/battles/{battleId}")
    Single<BattleStatusUpdateDTO> sendRoundAnswer(@Header("X-TC-REQUEST-ID") String requestId, @Path("battleId") long battleId, @Path("battlegroundId") long battlegroundId, @Body BattleAnswerDTO answer);

    /**
     * battleId is a String here but a long in sendRoundAnswer, so callers holding a numeric id
     * must convert it.
     */
    @GET("battlegrounds/{battlegroundId}/battles/{battleId}/summary")
    io.reactivex.Observable<BattleSummaryResponse> requestBattleSummary(@Path("battlegroundId") long battlegroundId, @Path("battleId") String battleId);

    @GET("users/{userId}/battlegrounds")
    io.reactivex.Observable<BattlegroundsListDTO> requestBattlegrounds(@Path("userId") long userId);

    @GET("battlegrounds/{battlegroundId}/battles/current")
    io.reactivex.Observable<CurrentBattleStatusDTO> requestCurrentBattle(@Path("battlegroundId") long battlegroundId);

    /**
     * This and the ranking call below take the same user and battlegroundId pair and differ only
     * in path segment and response type.
     */
    @GET("users/{userId}/battlegrounds/tournaments/{battlegroundId}")
    io.reactivex.Observable<TournamentSummaryResponse> requestTournamentSummary(@Path("userId") long userId, @Path("battlegroundId") long battlegroundId);

    @GET("users/{userId}/battlegrounds/ranking/{battlegroundId}")
    io.reactivex.Observable<TournamentRankingSummaryResponse> requestTournamentRankingSummaryResponse(@Path("userId") long userId, @Path("battlegroundId") long battlegroundId);
}
