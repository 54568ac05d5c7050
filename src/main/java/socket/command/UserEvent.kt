package socket.command

import app.connection.SdkContext
import app.session.AuthUser
import app.session.UserEventCategory
import app.util.getIntOr
import app.util.getJsonObjectListOr
import app.util.getJsonObjectOrNull
import app.util2.HashUtils2
import com.google.gson.JsonObject

/**
 * Reads a user event's category and its data object once. It builds AuthUser lists or single users
 * from data lazily, on first access. Each of these is empty or null when data or its key is
 * missing.
 */
class UserEvent(private val context: SdkContext, private val json: JsonObject) {
    /**
     * A missing cat is passed to fromValue as 0.
     */
    val category: UserEventCategory = UserEventCategory.fromValue(json.getIntOr("cat", 0))
    val data: JsonObject? = json.getJsonObjectOrNull("data")

    val friendDiscoveries: List<AuthUser> by lazy {
        data?.getJsonObjectListOr("friend_discoveries", emptyList())
            ?.map { AuthUser(context, it) }
            ?: emptyList()
    }

    val blocker: AuthUser? by lazy {
        data?.getJsonObjectOrNull("blocker")?.let {
            AuthUser(context, it)
        }
    }

    val blockee: AuthUser? by lazy {
        data?.getJsonObjectOrNull("blockee")?.let {
            AuthUser(context, it)
        }
    }

    /**
     * Equality and hashCode use only category, so two events of the same category with different
     * data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UserEvent) {
            return false
        }
        return this.category == other.category
    }

    override fun hashCode(): Int {
        return HashUtils2.hashOf(category)
    }

    override fun toString(): String {
        return "UserEvent{" +
                "obj=" + json +
                ", category=" + category +
                '}'
    }
}
