package chat.changelog

import app.sync2.MessageChunk

/**
 * runLoopAgain already combines page fullness, the loop or timestamp limit and canRun.
 * newMessageChunk may be the channel's whole merged chunk rather than only the fetched page.
 */
class SyncResult(
    val direction: MessageSync.Direction,
    val newMessageChunk: MessageChunk?,
    val runLoopAgain: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncResult) return false

        if (direction != other.direction) return false
        if (newMessageChunk != other.newMessageChunk) return false
        if (runLoopAgain != other.runLoopAgain) return false

        return true
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + (newMessageChunk?.hashCode() ?: 0)
        result = 31 * result + (if (runLoopAgain) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MessageSyncResult(direction=$direction, newMessageChunk=$newMessageChunk, runLoopAgain=$runLoopAgain)"
    }
}
