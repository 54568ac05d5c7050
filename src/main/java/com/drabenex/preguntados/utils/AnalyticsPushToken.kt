/*
 * Reports push token registrations and registration failures to analytics through one shared
 * ChatPushTokenTracker. Both calls send the token, the source and type pairs, and the action name
 * under "activity". Failures also add the message under "error".
 */
package com.drabenex.preguntados.utils

class AnalyticsPushToken {

    companion object {
        /**
         * Created once with the companion object, so the tracker's event whitelisting runs a
         * single time.
         */
        private val tracker = ChatPushTokenTracker()

        @JvmStatic
        fun trackRegistration(token: String, actionName: String) {
            tracker.trackRegistration(
                mapOf(
                    tokenPair(token),
                    source,
                    tokenType,
                    activityPair(actionName)
                )
            )
        }

        @JvmStatic
        fun trackRegistrationError(message: String, actionName: String, token: String) {
            tracker.trackError(
                mapOf(
                    tokenPair(token),
                    source,
                    tokenType,
                    activityPair(actionName),
                    errorPair(message)
                )
            )
        }

        private fun activityPair(actionName: String) = "activity" to actionName

        private fun errorPair(message: String) = "error" to message

        private fun tokenPair(token: String) = "token" to token
    }
}
