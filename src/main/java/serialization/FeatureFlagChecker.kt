/*
 * Delegates the check to hasStatistic on the chat main instance.
 */
package serialization

import app.chat.main.SendbirdChat

object FeatureFlagChecker {
    @JvmStatic
    fun isEnabled(type: String, data: Map<String, Any?>): Boolean = SendbirdChat.getChatMainInstance().hasStatistic(type, data)
}
