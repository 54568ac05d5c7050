/*
 * Serializes every cached member of the channel with toJson into an array and stores it under the
 * "members" key of the given JSON object. Any value already held under that key is replaced.
 */
package channel

import app.util.JsonArrays
import com.google.gson.JsonObject
import user.Member

internal class MembersJsonWriter(
    private val json: JsonObject,
    private val channel: GroupChannel
) : Function1<MutableMap<String, Member>, Unit> {
    override fun invoke(p1: MutableMap<String, Member>) {
        val membersJsonArray = JsonArrays.toJsonArray(channel.getCachedMembersOf().values.map { it.toJson() })
        json.add("members", membersJsonArray)
    }
}
