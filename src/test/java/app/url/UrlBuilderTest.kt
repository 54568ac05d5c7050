/*
 * Checks how requests build their URLs. Path ids are URL-encoded, and query params are joined
 * after "?". Null values are dropped, and list params are joined with commas. Queries are compared
 * as sets, so the order of params does not matter.
 */
package app.url

import app.moderation.MuteUserRequest
import app.openchannel.OpenChannelDetailRequest
import app.query.BannedUserListQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class UrlBuilderTest {

    /**
     * Splits the part after "?" into "key=value" strings; putting them in a set drops their order.
     */
    private fun query(url: String): Set<String> = url.substringAfter('?').split('&').toSet()

    @Test
    fun listQueryGoesOutWithEncodedIdAndParams() {
        val url = BannedUserListQuery(false, "ch/1", "t k", 5).buildQueryUrl()

        assertEquals("/v3/group_channels/ch%2F1/ban", url.substringBefore('?'))
        // The token "t k" is encoded as "t+k", and the id "ch/1" as "ch%2F1".
        assertEquals(setOf("token=t+k", "limit=5"), query(url))
        // An open channel asks the open-channel endpoint.
        assertEquals("/v3/open_channels/ch/ban", BannedUserListQuery(true, "ch", "", 1).buildQueryUrl().substringBefore('?'))
    }

    @Test
    fun nullValuesAreDroppedAndListParamsWinOverPlainOnes() {
        val request = object : BodyRequest {
            override val url = "/v3/users"
            override val queryParams = mapOf("a" to "1", "b" to null, "ids" to "x")
            override val listQueryParams = mapOf("ids" to listOf("u1", "u 2"))
        }

        // "b" is null and dropped. "ids" comes from the list, joined as "u1,u 2" and encoded to
        // "u1%2Cu+2", while the plain value "x" is not used.
        assertEquals(setOf("a=1", "ids=u1%2Cu+2"), query(request.buildQueryUrl()))
    }

    @Test
    fun postWithoutParamsKeepsThePlainUrl() {
        // The "@" in the user id is encoded as "%40", and no "?" is added.
        assertEquals("/v3/group_channels/c/mute/u%40x", MuteUserRequest(false, "c", "u@x").buildUrl())
    }

    @Test
    fun detailLookupsOfOneChannelDedupByTheirOwnUrl() {
        val public = OpenChannelDetailRequest("c", true, false)
        val private = OpenChannelDetailRequest("c", false, false)

        assertEquals(setOf("show_pinned_messages=true"), query(public.buildQueryUrl()))
        // The second constructor argument changes both the query and the dedup key.
        assertNotEquals(public.dedupKey, private.dedupKey)
        // Two requests that differ only in the third argument share the same dedup key.
        assertEquals(public.dedupKey, OpenChannelDetailRequest("c", true, true).dedupKey)
    }
}
