package channel

import com.google.gson.JsonObject

/** The current user's info as the server sends it. */
class UserInfoData(val json: JsonObject) {
    override fun toString(): String = "UserInfoData(json=$json)"
}
