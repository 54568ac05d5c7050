package app.sync2

import app.util.getStringOrNull
import com.google.gson.JsonObject

/** A message form validator of free text (Filter.parse's TEXT kind): it holds only its key. */
internal class TextFilter(val key: String) : Filter<String> {
    companion object {
        fun parse(obj: JsonObject): TextFilter? = obj.getStringOrNull("key")?.let { TextFilter(it) }
    }
}
