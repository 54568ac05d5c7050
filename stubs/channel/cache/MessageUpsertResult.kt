// A stand-in for a missing piece of the chat SDK copy, written from its callers: the result of putting a channel's messages into the local cache: whether they went to the database, and each message's change.
package channel.cache

class MessageUpsertResult(val savedToDb: Boolean, val upsertResults: List<ChannelEvent>)
