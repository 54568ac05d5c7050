// A stand-in for a missing piece of the chat SDK copy, written from its callers: the id and time of a group channel's newest message (the channel list's order by last message).
package channel.cache

class LatestMessageInfo(val messageId: Long, val timestamp: Long)
