/*
 * Builds and filters lists of user id strings relative to the signed-in chat user, and joins or
 * copies collections.
 */
package app.cache2

import app.chat.main.SendbirdChat

object IdListUtils {

    fun List<String>?.withCurrentId(): MutableList<String> {
        // With no signed-in user, the result is just a mutable copy. The current id is appended
        // even if the list already contains it.
        val result = this?.toMutableList() ?: mutableListOf()
        SendbirdChat.currentUser?.userId?.let {
            result += it
        }
        return result
    }

    fun <T> List<T>.excludeCurrentId(idSelector: (T) -> String): List<T> {
        return filter {
            // The current user is read for each element, and no element is removed while nobody is
            // signed in.
            idSelector(it) != SendbirdChat.currentUser?.userId
        }
    }

    fun <T> Collection<T>.joinIds(): String {
        // Duplicates are dropped and the first occurrence is kept, so [a, b, a] gives "a,b".
        return distinct().joinToString(separator = ",")
    }

    @JvmStatic
    fun <T> Collection<T>?.copyOf(): List<T>? {
        return if (this == null) {
            null
        } else {
            // A shallow copy, so later changes to the source do not show in the result.
            ArrayList(this)
        }
    }
}
