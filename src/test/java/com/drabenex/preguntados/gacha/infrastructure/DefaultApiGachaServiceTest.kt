/*
 * Tests DefaultApiGachaService.collectAvailableCardBoosts against a hand-written GachaClient.
 * BoostsClient answers only the boosts call, recording the user id and request type it received.
 * Every other call returns an UnsupportedOperationException error, so a stray call shows up as a
 * failure. The test feeds four responses and checks which ones the service keeps and how it maps
 * each reward.
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.drabenex.preguntados.gacha.core.service.account.Reward
import com.drabenex.preguntados.gacha.core.service.account.RewardType
import com.drabenex.preguntados.gacha.datasource.CardIdDTO
import com.drabenex.preguntados.gacha.datasource.GachaAlbumDTO
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO
import com.drabenex.preguntados.datasource.dto.TradeConfigDTO
import com.drabenex.preguntados.datasource.dto.TradeTransactionDTO
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DefaultApiGachaServiceTest {

    /** Answers the boosts call with the given responses and records what it was asked. */
    private class BoostsClient(private val responses: List<CollectedCardBoostResponse>) : GachaClient {
        /**
         * Null until the boosts call runs, so the assertions after it also prove the client was
         * asked.
         */
        var askedUserId: Long? = null
        var askedType: String? = null

        override fun collectAvailableCardBoosts(
            requestId: String?,
            userId: Long,
            request: CollectAvailableCardBoostsRequest
        ): Single<List<CollectedCardBoostResponse>> {
            askedUserId = userId
            askedType = request.type
            return Single.just(responses)
        }

        override fun getGachaMachines(userId: Long): Single<List<GachaMachineDTO>> = unused()
        override fun getGachaCollection(userId: Long): Single<GachaAlbumDTO> = unused()
        override fun getTradeConfig(userId: Long): Single<TradeConfigDTO> = unused()
        override fun tradeDuplicateCards(userId: Long): Single<TradeTransactionDTO> = unused()
        override fun getSerieSuperCard(userId: Long, serieId: Long, body: CardIdDTO): Single<GachaCardDTO> = unused()
        override fun collectGachaBoost(userId: Long, slotId: Int): Single<GachaCardSlotDTO> = unused()
        override fun equipGachaCard(userId: Long, slotId: Int, body: CardIdDTO): Single<GachaCardSlotDTO> = unused()
        override fun extendMachineTime(userId: Long, machineId: Long): Single<GachaMachineDTO> = unused()

        /**
         * Returns an error Single rather than throwing, so a stray call fails only when its result
         * is subscribed.
         */
        private fun <T : Any> unused(): Single<T> = Single.error(UnsupportedOperationException())
    }

    @Test
    fun boostsAreAskedForTheUserAsRewardedVideoAndOnlySlottedOnesAreKeptWithTheirKnownRewards() {
        val gems = GachaCardSlotDTO()
        val unknownCurrency = GachaCardSlotDTO()
        val noReward = GachaCardSlotDTO()
        val client = BoostsClient(
            listOf(
                CollectedCardBoostResponse(gems, BoostReward("GEMS", 3)),
                CollectedCardBoostResponse(null, BoostReward("COINS", 50)),
                CollectedCardBoostResponse(unknownCurrency, BoostReward("gems", 3)),
                CollectedCardBoostResponse(noReward, null)
            )
        )

        // 42 is the user id the service is built with; blockingGet waits for the Single from the
        // fake client, which answers at once.
        val boosts = DefaultApiGachaService(42L, client).collectAvailableCardBoosts().blockingGet()

        assertEquals(42L, client.askedUserId)
        assertEquals("REWARDED_VIDEO", client.askedType)
        // The response with a null slot, the COINS one, is dropped. The other three keep their
        // order, including the one whose reward name is unknown and the one with no reward at all.
        assertEquals(listOf(gems, unknownCurrency, noReward), boosts.map { it.slot })
        // The upper-case name GEMS with amount 3 maps to a Reward of type GEMS with the same
        // amount.
        assertEquals(Reward(RewardType.GEMS, 3), boosts[0].reward)
        // The lower-case name gems is not matched, so that slot keeps a null reward instead of
        // failing the whole list; the response with no reward likewise gives null.
        assertNull(boosts[1].reward)
        assertNull(boosts[2].reward)
    }
}
