/*
 * Claims gacha cards for one fixed user through a Retrofit client, either several cards from a
 * numbered machine or one card from the VIP machine. Each claim first builds an ApiRequest from a
 * referral string and sends that request's id along with the user id. It then caps the response at
 * eight seconds, wraps the call in the retryIfIOException helper and tags the result with the
 * request through withApiRequestIdentifier. A normal claim maps every returned DTO to a domain
 * GachaCard. A VIP claim returns the client's RetrieveGachaCard as it is.
 */
package com.drabenex.preguntados.gacha.machines.infrastructure.service;

import com.drabenex.preguntados.gacha.datasource.CardsRequestDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.model.RetrieveGachaCard;
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard;
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService;
import com.drabenex.preguntados.gacha.machines.infrastructure.client.GachaMachinesRetrofitClient;
import com.drabenex.preguntados.gacha.machines.infrastructure.mapper.GachaCardMapper;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GachaMachinesApiService implements GachaMachinesService {

    public static final GachaMachinesApiService.Companion Companion = new GachaMachinesApiService.Companion();
    /**
     * Prefix for a numbered machine's referral, with the machine id appended. claimCards builds
     * the same string from a literal rather than from this constant.
     */
    private static final String NORMAL_MACHINE_REFERRAL = "normal_machine_";
    /**
     * Referral for the VIP machine. claimVipCard uses an equal literal.
     */
    private static final String VIP_MACHINE_REFERRAL = "vip_machine";
    /**
     * Timeout in seconds. Both claim methods pass the literal 8L instead of this constant.
     */
    private static final long REQUEST_TIME_OUT = 8L;
    /**
     * Sent with every client call, so one service instance serves exactly one user.
     */
    private final long userId;
    private final GachaMachinesRetrofitClient apiClient;
    private final GachaCardMapper cardMapper;
    private final ApiRequestFactory requestFactory;

    @Override
    public Single<List<GachaCard>> claimCards(long machineId, int quantity) {
        // For example, machine 3 yields the referral "normal_machine_3".
        ApiRequest request = this.requestFactory.createRequest("normal_machine_" + machineId);
        // The eight-second timeout is applied to the client Single before the retry helper wraps
        // it. The quantity travels in the request body as a CardsRequestDTO.
        Single<List<GachaCardDTO>> timedRequest = this.apiClient.claimCards(request.getId(), this.userId, machineId, new CardsRequestDTO(quantity)).timeout(8L, TimeUnit.SECONDS);
        Single<List<GachaCard>> cardsRequest = SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(timedRequest, 2L, 2L), request).map(new Function<List<GachaCardDTO>, List<GachaCard>>() {
            @Override
            public final List<GachaCard> apply(List<GachaCardDTO> cards) {
                GachaCardMapper mapper = GachaMachinesApiService.this.cardMapper;
                // Presizes the list to the response size. Kotlin's collectionSizeOrDefault falls
                // back to 10 only for non-Collection iterables, and a List is always a Collection.
                ArrayList<GachaCard> mappedCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
                Iterator<GachaCardDTO> iterator = cards.iterator();

                while(iterator.hasNext()) {
                    GachaCardDTO cardDTO = iterator.next();
                    // Cards are mapped one by one in response order, so the domain list keeps the
                    // server's order. An empty response gives an empty list.
                    mappedCards.add(GachaCardMapper.toCard(cardDTO));
                }

                return mappedCards;
            }
        });
        return cardsRequest;
    }

    @Override
    public Single<RetrieveGachaCard> claimVipCard() {
        ApiRequest request = this.requestFactory.createRequest("vip_machine");
        Single<RetrieveGachaCard> timedRequest = this.apiClient.claimVipMachineCard(request.getId(), this.userId).timeout(8L, TimeUnit.SECONDS);
        // No mapping step is needed here, so the timed and retried Single is returned with only
        // the request tag added.
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(timedRequest, 2L, 2L), request);
    }

    public GachaMachinesApiService(long userId, GachaMachinesRetrofitClient apiClient, GachaCardMapper cardMapper) {
        this.userId = userId;
        this.apiClient = apiClient;
        this.cardMapper = cardMapper;
        // Each service builds its own ApiRequestFactory, which is used only to create the referral
        // requests.
        this.requestFactory = new ApiRequestFactory();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
