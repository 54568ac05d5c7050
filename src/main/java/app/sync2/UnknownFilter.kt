package app.sync2

import app.util.getStringOrNull
import com.google.gson.JsonObject

/** A message form validator of a kind this library does not know (Filter.parse's UNKNOWN): kept with its key, if any. */
internal class UnknownFilter(val key: String?) : Filter<Any> {
    companion object {
        fun parse(obj: JsonObject): UnknownFilter = UnknownFilter(obj.getStringOrNull("key"))
    }
}
