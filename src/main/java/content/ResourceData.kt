package content

import com.google.gson.JsonObject

/** A resource of the application as the server sends it. */
class ResourceData(val json: JsonObject) {
    override fun toString(): String = "ResourceData(json=$json)"
}
