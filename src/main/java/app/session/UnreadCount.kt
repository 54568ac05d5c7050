package app.session

import com.google.gson.JsonObject

/** The unread counts a socket command carries (its "unread_cnt" part). */
class UnreadCount(val json: JsonObject)
