package api.request

import app.util.containsMatching
import socket.command.ReceiveCommand

/**
 * Thread-safe cache of already handled socket events, used to drop duplicates.
 */
internal class DedupCache {

    /**
     * This set is also the lock for every read and write.
     */
    private val seen = LinkedHashSet<SocketEventDedupData>()

    /** Adds the given entries to the cache. */
    fun addAll(ids: Set<SocketEventDedupData>?) {
        if (!ids.isNullOrEmpty()) {
            synchronized(seen) { seen.addAll(ids) }
        }
    }

    /** Clears all cached entries. */
    fun clear() = synchronized(seen) { seen.clear() }

    /** Returns the commands whose unique id and command type are not cached. */
    fun filterDuplicates(commands: List<ReceiveCommand>): List<ReceiveCommand> {
        val filtered: MutableList<ReceiveCommand> = ArrayList()
        synchronized(seen) {
            for (recv in commands) {
                // A command without a uniqueId is always kept. A duplicate needs both the same id
                // and the same command type.
                if (recv.uniqueId?.let { dedupEvent -> !seen.containsMatching { dedupData -> dedupData.uniqueId == dedupEvent && dedupData.commandType == recv.commandType } } ?: true) {
                    filtered.add(recv)
                }
            }
        }
        return filtered
    }
}
