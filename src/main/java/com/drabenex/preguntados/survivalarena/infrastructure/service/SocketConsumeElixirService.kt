/*
 * Sends a continue-playing request over the socket when elixir is consumed. `consume` builds the
 * JSON lazily in a `Single` and then flat-maps it into `RxSocket.send`, so nothing goes out until
 * subscription. A serialization error ends the `Completable` with that error instead of sending.
 * The nested data classes give the payload the shape
 * `{"type":"CONTINUE_PLAYING","data":{"question_id":…,"price":{"currency":…,"amount":…}}}`.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.socketrx.RxSocket
import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.service.ConsumeElixirService
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SocketConsumeElixirService(private val socketService: RxSocket) : ConsumeElixirService {

    override fun consume(questionId: Long, price: Price): Completable {
        // The send step runs only after the message string has been produced.
        return createContinuePlayingMessage(questionId, price).flatMapCompletable { message ->
            socketService.send(message)
        }
    }

    fun createContinuePlayingMessage(questionId: Long, price: Price): Single<String> =
        Single.fromCallable { serializeContinuePlaying(price, questionId) }

    companion object {
        fun serializeContinuePlaying(price: Price, questionId: Long): String {
            val data = PriceData(price.currencyType, price.amount)
            val continuePlayingData = ContinuePlayingData(questionId, data)
            val continuePlayingSocketMessage = ConsumeElixirSocketMessage("CONTINUE_PLAYING", continuePlayingData)
            // A new `Gson` is created on every call here, while `SocketSendAnswerService` reuses
            // one instance.
            return Gson().toJson(continuePlayingSocketMessage)
        }
    }

    data class ConsumeElixirSocketMessage(
        @SerializedName("type") val eventType: String,
        @SerializedName("data") val data: SocketConsumeElixirService.ContinuePlayingData
    )

    data class ContinuePlayingData(
        @SerializedName("question_id") val questionId: Long,
        @SerializedName("price") val price: SocketConsumeElixirService.PriceData
    )

    data class PriceData(
        @SerializedName("currency") val currencyType: CurrencyType,
        @SerializedName("amount") val amount: Int
    )
}
