// A stand-in for a missing piece of the chat SDK copy (app.settings.AppSettings), written from its caller
// (ChannelCacheManager.updateAppConfigs2): one page of the app's settings. The JSON keys are this build's own.
package app.settings

import app.util.getBooleanOr
import app.util.getJsonElementMap
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getStringOr
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class AppSettings(json: JsonObject) {
    val configs: Map<String, JsonElement> = json.getJsonObjectOrNull("configs")?.getJsonElementMap().orEmpty()
    val ts: Long = json.getLongOr("ts", 0L)
    val hasMore: Boolean = json.getBooleanOr("has_more", false)
    val nextToken: String = json.getStringOr("next", "")
}
