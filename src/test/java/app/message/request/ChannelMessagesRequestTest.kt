/*
 * Checks the query and path of a channel-messages changelog request. The cursor is an Either: Left
 * is a token, which may be null, and Right is a change timestamp; only the chosen one goes into
 * the query. The payload filter and reply type become include_* flags, and open and group channels
 * use different paths. The channel url "a b/c" holds a space and a slash so the encoding shows in
 * the path.
 */
package app.message.request

import app.payload.MessagePayloadFilter
import app.util.Either
import chat.message.ReplyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelMessagesRequestTest {
    /**
     * Every request here uses the url "a b/c" and reply type ALL; the filter defaults to
     * MessagePayloadFilter.create().
     */
    private fun request(open: Boolean, cursor: Either<String?, Long>, filter: MessagePayloadFilter = MessagePayloadFilter.create()) =
        ChannelMessagesRequest(open, "a b/c", cursor, filter, ReplyType.ALL)

    @Test
    fun theCursorIsEitherTheTokenOrTheChangeTimestamp() {
        val byToken = request(false, Either.Left("tok")).queryParams
        assertEquals("tok", byToken["token"])
        assertFalse(byToken.containsKey("change_ts"))

        // The timestamp 1234L goes out as the string "1234".
        val byTs = request(false, Either.Right(1234L)).queryParams
        assertEquals("1234", byTs["change_ts"])
        assertFalse(byTs.containsKey("token"))

        // A missing token is left out rather than sent empty.
        assertFalse(request(false, Either.Left(null)).queryParams.containsKey("token"))
    }

    @Test
    fun thePayloadFilterAndReplyTypeGoIntoTheQuery() {
        val none = request(false, Either.Right(1L)).queryParams
        // The create() filter sends reactions and thread info as "false", while poll details still
        // go out as "true".
        assertEquals("false", none["include_reactions"])
        assertEquals("false", none["include_thread_info"])
        assertEquals(ReplyType.ALL.value, none["include_reply_type"])
        assertEquals("true", none["include_poll_details"])

        // The default() filter turns on reactions, parent message info and the sorted meta array.
        val all = request(false, Either.Right(1L), MessagePayloadFilter.default()).queryParams
        assertEquals("true", all["include_reactions"])
        assertEquals("true", all["include_parent_message_info"])
        assertEquals("true", all["with_sorted_meta_array"])
    }

    @Test
    fun openAndGroupChannelsUseTheirOwnChangelogPathWithTheUrlEncoded() {
        val open = request(true, Either.Right(1L)).url
        val group = request(false, Either.Right(1L)).url
        // The space is encoded as "+" and the slash as "%2F"; the url doubles as the failure
        // message.
        assertTrue(open, open.contains("/open_channels/a+b%2Fc/messages/changelogs"))
        assertTrue(group, group.contains("/group_channels/a+b%2Fc/messages/changelogs"))
    }
}
