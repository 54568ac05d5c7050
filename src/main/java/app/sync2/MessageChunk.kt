/*
 * Represents an inclusive range of message createdAt timestamps together with a prevSyncDone flag.
 * It provides overlap and ordering tests between chunks and an in-place merge. fromMessages builds
 * a chunk from a message list. merge widens the receiver in place and takes the flag from the
 * chunk that starts earlier. equals and hashCode cover both bounds and the flag.
 */
package app.sync2

import chat.message.BaseMessage
import kotlin.math.max
import kotlin.math.min
import app.log.LogCategory
import app.log.Logger

data class MessageChunk(
    var rangeStart: Long,
    var rangeEnd: Long,
    var prevSyncDone: Boolean,
) {
    val rangeString: String
        get() {
            return "[$rangeStart-$rangeEnd]"
        }

    companion object {
        fun fromMessages(
            messages: List<BaseMessage>,
            prevSyncDone: Boolean = false
        ): MessageChunk? {
            Logger.e("messages count: ${messages.size}, prevSyncDone: $prevSyncDone")
            if (messages.isEmpty()) {
                return null
            }
            // Only the first and last createdAt are read. The min/max makes ascending and
            // descending lists equivalent: 100,200,300 and 300,200,100 both give [100-300].
            return MessageChunk(
                min(messages.first().createdAt, messages.last().createdAt),
                max(messages.first().createdAt, messages.last().createdAt),
                prevSyncDone
            )
        }
    }

    fun contains(value: Long): Boolean {
        // Both bounds are inclusive.
        return rangeStart <= value && rangeEnd >= value
    }

    /**
     * [rangeStart, rangeEnd] covers all of messages?
     */
    fun coversAll(list: List<BaseMessage>): Boolean {
        // An empty list returns false, not a vacuous true.
        if (list.isEmpty()) {
            return false
        }

        val smallest = list.minOf { it.createdAt }
        val largest = list.maxOf { it.createdAt }
        return smallest >= rangeStart && largest <= rangeEnd
    }

    fun intersectsChunk(target: MessageChunk): Boolean {
        return intersectsRange(target.rangeStart, target.rangeEnd)
    }

    /**
     * Ranges that only touch count as intersecting. For example, this [100-200] against [200-300]
     * takes the first branch, and 200 >= 200 is true. Parameters shadow the properties, so the
     * receiver's bounds are read through this.
     */
    fun intersectsRange(rangeStart: Long, rangeEnd: Long): Boolean {
        return if (this.rangeStart <= rangeStart) {
            this.rangeEnd >= rangeStart
        } else {
            this.rangeStart <= rangeEnd
        }
    }

    fun isOlderThan(target: MessageChunk): Boolean {
        Logger.i(LogCategory.MESSAGE_SYNC, "$this isOlderThan target $target, intersects : ${intersectsChunk(target)}")
        // Overlapping or touching chunks are never older. Otherwise the start is compared:
        // [100-150] is older than [200-300].
        return if (intersectsChunk(target)) {
            false
        } else {
            rangeStart < target.rangeStart
        }
    }

    /**
     * 머지에 성공한 경우 true를 리턴. 실패하는 경우 false를 리턴
     */
    fun merge(target: MessageChunk?): Boolean {
        if (target == null) return false
        Logger.i(LogCategory.MESSAGE_SYNC, "merge $this with target $target, intersects : ${intersectsChunk(target)}")
        if (!intersectsChunk(target)) {
            return false
        }

        // The flag comes from whichever chunk starts earlier; on equal starts, either being true
        // suffices. For example, this [200-300, false] merged with [100-250, true] becomes
        // [100-300, true].
        val prevSyncDone = when {
            target.rangeStart < this.rangeStart -> target.prevSyncDone
            target.rangeStart > this.rangeStart -> this.prevSyncDone
            else -> this.prevSyncDone || target.prevSyncDone
        }

        this.prevSyncDone = prevSyncDone
        this.rangeStart = min(this.rangeStart, target.rangeStart)
        this.rangeEnd = max(this.rangeEnd, target.rangeEnd)
        return true
    }

    /**
     * All three properties are compared, so a successful merge changes both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageChunk

        if (rangeStart != other.rangeStart) return false
        if (rangeEnd != other.rangeEnd) return false
        return prevSyncDone == other.prevSyncDone
    }

    override fun hashCode(): Int {
        var result = rangeStart.hashCode()
        result = 31 * result + rangeEnd.hashCode()
        result = 31 * result + prevSyncDone.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageChunk(range=$rangeString, prevSyncDone=$prevSyncDone)"
    }
}
