/*
 * Builds a Completable that buys a second chance for a game. It first creates an ApiRequest keyed
 * by the "BUY_SECOND_CHANCE_" prefix plus the game id, then passes that request's id to the
 * client. The client call is limited to an 8-second timeout and wrapped in retryIfIOException(2,
 * 2).
 */
package com.drabenex.preguntados.data.actions.retrofit

import com.drabenex.preguntados.data.actions.signature.BuySecondChanceForGameAction
import com.drabenex.preguntados.data.retrofit.RetrofitPreguntadosClient
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest
import com.drabenex.preguntados.rxjava.extension.retryIfIOException
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

internal class RetrofitBuySecondChanceForGameAction(
    private val client: RetrofitPreguntadosClient,
    private val apiRequestFactory: ApiRequestFactory
) : BuySecondChanceForGameAction {

    /**
     * The request is created when build() is called, not on subscription, so any retries reuse the
     * same request id.
     */
    override fun build(userId: Long, gameId: Long): Completable =
        createBuySecondChanceRequest(gameId).let {
            client.buySecondChanceForGame(it.id, userId, gameId)
                .timeout(8, TimeUnit.SECONDS)
                .retryIfIOException(2, 2)
        }

    /**
     * For example, game id 42 gives the key "BUY_SECOND_CHANCE_42".
     */
    fun createBuySecondChanceRequest(gameId: Long): ApiRequest =
        apiRequestFactory.createRequest(referral + gameId)

    private companion object {
        private const val referral = "BUY_SECOND_CHANCE_"
    }

}
