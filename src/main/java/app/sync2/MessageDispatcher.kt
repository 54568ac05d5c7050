/*
 * Declares the dispatcher contract: queue a channel event with an optional result listener, drop
 * pending work or cancel, and delete messages by id.
 */
package app.sync2

import chat.changelog.SyncResult
import chat.changelog.SyncTask
import chat.changelog.TriggeredChannelEvent

internal interface MessageDispatcher {
    fun clearPending()
    fun cancel()
    fun sendMessage(event: TriggeredChannelEvent, listener: SyncTask.ResultListener<SyncResult>? = null)
    fun deleteMessageIds(messageIds: Collection<String>)
}
