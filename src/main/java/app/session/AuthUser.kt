package app.session

import app.connection.ConnectionConfig
import app.util.getStringOr
import app.util.getStringOrNull
import com.google.gson.JsonObject

/**
 * The user that the auth layer keeps: built from a login answer or a user event, whose top-level
 * "user_id" names it. The rest of the user model reads [json].
 */
class AuthUser(internal val context: ConnectionConfig, val json: JsonObject) {
    val userId: String = json.getStringOr("user_id", "")

    /** The session key that the server rotated to, if it sent one. */
    val newKey: String? get() = json.getStringOrNull("new_key")

    override fun toString(): String = "AuthUser(userId=$userId)"
}
