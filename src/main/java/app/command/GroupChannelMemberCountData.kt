package app.command

import com.google.gson.JsonObject

/**
 * Keeps the raw entry next to the parsed URL and timestamp, for fields read later.
 */
data class GroupChannelMemberCountData(val obj: JsonObject, val channelUrl: String, val ts: Long)
