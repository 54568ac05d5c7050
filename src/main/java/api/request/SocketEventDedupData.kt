/*
 * Pairs a unique id with a command type; DedupCache matches commands on both.
 */
package api.request

import app.url.CommandType

data class SocketEventDedupData(
    var uniqueId: String,
    var commandType: CommandType,
)
