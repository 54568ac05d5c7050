/*
 * Holds parsed member-count data for one channel, exposing only its channel URL and participant
 * count.
 */
package app.command

import com.google.gson.JsonObject

data class OpenChannelMemberCountData(
    private val obj: JsonObject,
    private val channelUrl: String,
    private val ts: Long,
    private val participantCount: Int,
) {
    fun getChannelUrl(): String = channelUrl

    fun getParticipantCount(): Int = participantCount
}
