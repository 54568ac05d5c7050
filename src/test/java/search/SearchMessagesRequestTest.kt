/*
 * Checks the query parameters that a message search request builds. Timestamp bounds of 0 and
 * Long.MAX_VALUE, a null before value and an empty field list all leave their keys out. Set bounds
 * go in as decimal strings.
 */
package search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchMessagesRequestTest {
    /**
     * Only the two timestamps, the before value and the field collection vary; every other
     * argument is the same for both requests.
     */
    private fun request(tsFrom: Long, tsTo: Long, before: Any?, fields: Collection<String>?) = SearchMessagesRequest(
        "hello", null, "", fields, 20, before, null, null, tsFrom, tsTo, "score", false, true, false, "me"
    )

    @Test
    fun openBoundsAndEmptyValuesStayOutOfTheQuery() {
        val open = request(0L, Long.MAX_VALUE, null, emptyList())
        assertFalse(open.queryParams.keys.any { it in setOf("message_ts_from", "message_ts_to", "before", "channel_url", "custom_type") })
        assertTrue(open.listQueryParams.isEmpty())

        val bounded = request(10L, 99L, 5, listOf("message")).queryParams
        assertEquals("10", bounded["message_ts_from"])
        assertEquals("99", bounded["message_ts_to"])
        assertEquals("5", bounded["before"])
        assertEquals("true", bounded["exact_match"])
    }
}
