/*
 * Holds a template JSON object and serializes it anew each time jsonPayload or toString is read.
 */
package channel

import com.google.gson.JsonObject

public class NotificationTemplate(private val payload: JsonObject) {
    public val jsonPayload: String
        get() = payload.toString()

    override public fun toString(): String {
        return """NotificationTemplate(jsonPayload='$jsonPayload')"""
    }
}
