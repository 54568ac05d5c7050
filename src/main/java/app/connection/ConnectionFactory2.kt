/*
 * Creates the ApiClient2 for an AuthMain, app id and stat sender.
 */
package app.connection

import api.request.ApiClient2
import app.stats.StatSender

fun interface ConnectionFactory2 {
    fun create(authMain: AuthMain, appId: String, statSender: StatSender): ApiClient2
}
