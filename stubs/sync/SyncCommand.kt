// A stand-in for a missing piece of the chat SDK copy (sync.SyncCommand), written from its caller
// (NotificationCollectionHandler.processCommand): a sync of the local cache that the collections hear; an [internal]
// one was started by the library itself.
package sync

import app.url.Command

class SyncCommand(val internal: Boolean) : Command
