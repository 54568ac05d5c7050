/*
 * Decodes a game error payload and publishes it to a subject as FindGameError.ErrorData, one
 * emission per handled message.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler

import com.drabenex.preguntados.trivialive.v3.core.action.FindGameError
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.subjects.Subject

internal class GameErrorHandler(
    private val findGameErrorSubject: Subject<FindGameError.ErrorData>,
    val gson: Gson
) : MessageHandler {

    data class GameErrorData(
        @SerializedName("code")
        val code: Long
    )

    override fun handle(jsonElement: JsonElement) {
        val eventData = gson.fromJson(jsonElement, GameErrorData::class.java)
        /**
         * Only the numeric code is taken from the payload, and this mapping ignores any other
         * fields it carries.
         */
        val errorData = FindGameError.ErrorData(eventData.code, "")
        findGameErrorSubject.onNext(errorData)
    }
}
