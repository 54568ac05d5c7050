/*
 * Holds app-level settings read from a JSON object. The constructor runs update, and later calls
 * merge in newer JSON. Each value changes only when its key is present, so a missing key keeps the
 * previous value or the default. Updates, the attribute copy and toString all lock the same
 * instance.
 */
package app.connection

import app.util.getBooleanOrNull
import app.util.getLongOrNull
import app.util.getStringList
import com.google.gson.JsonObject

/**
 * Application info
 */
class AuthAppInfo(
    json: JsonObject
) {
    var json: JsonObject = json
        private set

    // Application attributes in use
    private val attributes = mutableListOf<String>()

    // Whether SDK log ingestion is allowed
    var allowSdkLogIngestion: Boolean = true
        private set

    // Request deduplication interval (in ms)
    // may be null if not present
    var dedupIntervalMs: Long? = null
        private set

    init {
        update(json)
    }

    @Synchronized
    fun update(json: JsonObject) {

        // A present list replaces the old one entirely rather than being appended.
        json.getStringList("application_attributes")?.let { appAttrs ->
            attributes.clear()
            attributes.addAll(appAttrs)
        }
        json.getBooleanOrNull("allow_sdk_log_ingestion")?.let {
            allowSdkLogIngestion = it
        }
        json.getLongOrNull("request_dedup_interval_ms")?.let {
            dedupIntervalMs = it.toLong()
        }

        this.json = json
    }

    @get:Synchronized
    val attributesInUse: List<String>
        get() = attributes.toList()

    @Synchronized
    override fun toString(): String {
        return """AuthAppInfo{attributesInUse=${attributesInUse}, allowSdkStatsUpload=${allowSdkLogIngestion}, requestDedupIntervalInMillis=${dedupIntervalMs}}""".trimMargin()
    }

}
