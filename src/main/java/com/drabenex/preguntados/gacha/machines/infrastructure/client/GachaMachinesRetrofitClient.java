package com.drabenex.preguntados.gacha.machines.infrastructure.client;

import com.drabenex.preguntados.gacha.datasource.CardsRequestDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.RetrieveGachaCard;

import f.b.a0;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Both calls are POSTs that send an X-REQUEST-ID header and put userId in the path.
 */
public interface GachaMachinesRetrofitClient {
    @POST(value = "users/{userId}/gacha/machines/vip")
    a0<RetrieveGachaCard> claimVipMachineCard(@Header(value = "X-REQUEST-ID") String requestId, @Path(value = "userId") long userId);

    /**
     * The cards route has a v2 prefix and the VIP route does not. The machine id goes in the path
     * and the request details go in the body.
     */
    @POST(value = "v2/users/{userId}/machines/{machineId}/cards")
    a0<List<GachaCardDTO>> claimCards(@Header(value = "X-REQUEST-ID") String requestId, @Path(value = "userId") long userId, @Path(value = "machineId") long machineId, @Body CardsRequestDTO cardsRequest);
}
