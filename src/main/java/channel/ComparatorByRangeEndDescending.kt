/*
 * Orders message chunks by range end, largest first, by swapping the compared arguments.
 */
package channel

import app.sync2.MessageChunk

internal class ComparatorByRangeEndDescending : Comparator<MessageChunk> {
    override fun compare(o1: MessageChunk, o2: MessageChunk): Int {
        return compareValues(o2.rangeEnd, o1.rangeEnd)
    }
}
