/*
 * Turns an answer-result socket message into a NewAnswerResult call. The JSON payload is parsed
 * with Gson into the nested data classes, then mapped to an ElixirConfiguration with an optional
 * Price. If building that configuration throws, the error goes to the error handler and the action
 * is not invoked.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection.handler

import com.drabenex.preguntados.survivalarena.core.action.server.NewAnswerResult
import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.ElixirConfiguration
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.domain.exception.InvalidQuestionReceivedException
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import com.drabenex.preguntados.survivalarena.infrastructure.service.connection.EventDataParser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AnswerResultHandler(
    private val newAnswerResult: NewAnswerResult,
    private val errorHandler: ErrorHandler
) : MessageHandler {

    private val gson = Gson()

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // Parsing happens outside runCatching, so malformed JSON throws to the caller instead of
        // reaching the error handler.
        val data: AnswerResultData =
            gson.fromJson(socketMessage.data, AnswerResultData::class.java)

        // fold merges success and failure into one value, and the when below picks the branch by
        // its runtime type.
        runCatching {
            ElixirConfiguration(
                data.continueConfiguration.timeoutInMillis,
                data.continueConfiguration.price?.let { priceData ->
                    Price(parseCurrency(priceData.currency), priceData.amount)
                }
            )
        }.fold(onSuccess = { it }, onFailure = { it }).also { either ->
            when (either) {
                is ElixirConfiguration -> newAnswerResult.invoke(data.isCorrect, either)
                is Throwable -> errorHandler.notify(either)
            }
        }

    }

    fun parseCurrency(currency: String): CurrencyType {
        // Only the exact string CREDITS is accepted; any other value throws
        // InvalidQuestionReceivedException, which handle reports through the error handler.
        currency.takeIf { it == "CREDITS" } ?: throw InvalidQuestionReceivedException()
        return CurrencyType.CREDITS
    }

    data class AnswerResultData(
        @field:SerializedName("is_correct")
        val isCorrect: Boolean,
        @field:SerializedName("continue_configuration")
        val continueConfiguration: ContinueConfigurationData
    )

    data class ContinueConfigurationData(
        @field:SerializedName("time_to_buy_in_millis")
        val timeoutInMillis: Long,
        @field:SerializedName("price")
        val price: PriceData?
    )

    data class PriceData(
        @field:SerializedName("currency")
        val currency: String,
        @field:SerializedName("amount")
        val amount: Int
    )
}
