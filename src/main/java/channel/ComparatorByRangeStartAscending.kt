/*
 * Orders message chunks by range start, smallest first, using compareValues on each chunk's start.
 */
package channel

import app.sync2.MessageChunk

internal class ComparatorByRangeStartAscending : Comparator<MessageChunk> {
    override fun compare(o1: MessageChunk, o2: MessageChunk): Int {
        return compareValues(o1.rangeStart, o2.rangeStart)
    }
}
