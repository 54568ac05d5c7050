/*
 * Declares the two HTTP POST calls the API service makes through Retrofit: a VIP machine card
 * claim and a card claim on a given machine. Each call takes a request id header and the user id
 * in its path.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.client;

import com.drabenex.preguntados.gacha.datasource.CardsRequestDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.model.RetrieveGachaCard;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GachaMachinesRetrofitClient {
    /**
     * Takes no body; the user id in the path and the request id header are its only inputs.
     */
    @POST(value = "users/{userId}/gacha/machines/vip")
    Single<RetrieveGachaCard> claimVipMachineCard(@Header(value = "X-REQUEST-ID") String requestId, @Path(value = "userId") long userId);

    /**
     * This is the v2 route. The machine id goes in the path and the amount travels in the request
     * body DTO; the response is a list of card DTOs, not domain cards.
     */
    @POST(value = "v2/users/{userId}/machines/{machineId}/cards")
    Single<List<GachaCardDTO>> claimCards(@Header(value = "X-REQUEST-ID") String requestId, @Path(value = "userId") long userId, @Path(value = "machineId") long machineId, @Body CardsRequestDTO cardsRequest);
}
