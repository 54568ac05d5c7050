/*
 * Decodes the online-player count from a socket payload and publishes it as
 * FindPlayersCount.ActionData on a subject, one emission per handled message.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler

import com.drabenex.preguntados.trivialive.v3.core.action.FindPlayersCount
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.subjects.Subject

internal class OnlinePlayersMessageHandler(
    private val subject: Subject<FindPlayersCount.ActionData>,
    private val gson: Gson
) : MessageHandler {

    data class OnlinePlayersData(
        @SerializedName("count")
        val playersCount: Int
    )

    override fun handle(jsonElement: JsonElement) {
        val eventData = gson.fromJson(jsonElement, OnlinePlayersData::class.java)
        /**
         * The count is passed on exactly as read, with no bounds or change check, so repeated
         * identical counts are each emitted.
         */
        subject.onNext(FindPlayersCount.ActionData(eventData.playersCount))
    }

}
