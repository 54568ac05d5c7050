// A stand-in for a missing piece of the chat SDK copy (cleanup.CacheCleaner), written from its caller
// (context.SessionManager keeps one per session): the local cache's cleaner. No file of the tree calls a member of it.
package cleanup

import context.SessionContext

class CacheCleaner(val context: SessionContext)
