/*
 * Adds a copy method to the base message list settings for thread queries. Each copy argument
 * defaults to this instance's value.
 */
package app.query2

import channel.MessageSource
import app.payload.MessagePayloadFilter

class ThreadMessageListParams : BaseMessageListParams() {

    fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageType: MessageSource = this.messageType,
        customTypes: Collection<String>? = this.refinedCustomTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
    ) = ThreadMessageListParams().also {
        it.previousResultSize = previousResultSize
        it.nextResultSize = nextResultSize
        it.messageType = messageType
        // The default comes from refinedCustomTypes, not customTypes. toList keeps the new
        // instance from sharing the caller's collection.
        it.customTypes = customTypes?.toList()
        it.senderUserIds = senderUserIds?.toList()
        it.inclusive = inclusive
        it.reverse = reverse
        // The copy calls copy() on the filter rather than storing the passed instance.
        it.messagePayloadFilter = messagePayloadFilter.copy()
    }

    override fun toString(): String {
        // Prefixes the base class's description.
        return "ThreadMessageListParams() " + super.toString()
    }
}
