/*
 * Checks the channel queries ChatService builds, using a communication service whose methods do
 * nothing.
 */
package com.drabenex.crackme_chat

import com.drabenex.crackme_chat.domain.services.CommunicationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChatServiceQueryTest {
    private val service = ChatService(object : CommunicationService() {
        override fun invokeChatListMethod(method: String, arguments: List<Any?>) = Unit
        override fun invokeCrackmeChatMethod(method: String, arguments: List<Any?>) = Unit
        override fun invokeUnreadMessageMethod(method: String, arguments: List<Any?>) = Unit
    })

    @Test
    fun chatListsFilterTheMetadataTaggedWithTheCurrentUser() {
        ChatService.userId = "u1"
        val messages = service.acceptedChannelsQuery()
        assertEquals("accepted", messages.metaDataKey)
        // The values are tagged with the current id u1, except for the plain true.
        assertEquals(listOf("pending|u1", "true|u1", "false|u1", "true"), messages.metadataValues)
        assertEquals(2, messages.limit)
        val requests = service.rejectedChannelsQuery()
        assertEquals("rejected", requests.metaDataKey)
        assertEquals(listOf("true|u1"), requests.metadataValues)
    }

    @Test
    fun valuesWinOverAPrefixAndNeitherSetsNoFilter() {
        // When both are given, the value list is kept and the prefix is dropped.
        val both = service.createQuery("migrated", values = listOf("true"), starts = "true|")
        assertEquals(listOf("true"), both.metadataValues)
        assertNull(both.metadataValueStartsWith)
        val prefix = service.createQuery("migrated", starts = "true|")
        assertEquals("true|", prefix.metadataValueStartsWith)
        // With neither values nor a prefix, the query has no metadata key, so it filters nothing.
        val none = service.createQuery("migrated")
        assertNull(none.metaDataKey)
    }
}
