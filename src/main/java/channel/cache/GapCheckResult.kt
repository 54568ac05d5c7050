/*
 * Holds the messages before and after a point, whether more exist each way, continuity flags and
 * the resulting channel events.
 */
package channel.cache

import chat.message.BaseMessage

data class GapCheckResult(
    val prevMessages: List<BaseMessage>,
    val nextMessages: List<BaseMessage>,
    val prevHasMore: Boolean,
    val nextHasMore: Boolean,
    val upsertResults: List<ChannelEvent>,
    val isPrevContinuous: Boolean,
    val isNextContinuous: Boolean,
)
