/*
 * Tests DeviceTokenCache on the Robolectric application context. Tokens are kept as a set for each
 * push provider, and removing all tokens and clearing them differ in what they do to the last
 * deletion time.
 */
package app.cache3

import app.push.PushProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceTokenCacheTest {
    private val cache = DeviceTokenCache(RuntimeEnvironment.getApplication())

    @Test
    fun tokensMergePerProviderAndRemoveOnlyTheGivenOnes() {
        cache.addTokens(PushProvider.GCM, listOf("a"))
        // Adding "a" again does not duplicate it.
        cache.addTokens(PushProvider.GCM, listOf("b", "a"))
        cache.addTokens(PushProvider.HMS, listOf("h"))
        // Removing a token that was never added, like "x", is ignored, and HMS tokens are
        // untouched.
        cache.removeTokens(PushProvider.GCM, listOf("a", "x"))

        assertEquals(setOf("b"), cache.getTokens(PushProvider.GCM))
        assertEquals(setOf("h"), cache.getTokens(PushProvider.HMS))
    }

    @Test
    fun removeAllTokensKeepsTheDeletionTimeAndClearTokensDropsIt() {
        cache.addTokens(PushProvider.APNS, listOf("t"))
        cache.setLastDeletedAt(42L)

        // removeAllTokens empties the tokens but keeps lastDeletedAt at 42, while clearTokens
        // below resets it to 0.
        cache.removeAllTokens()
        assertEquals(emptySet<String>(), cache.getTokens(PushProvider.APNS))
        assertEquals(42L, cache.lastDeletedAt)

        cache.clearTokens()
        assertEquals(0L, cache.lastDeletedAt)
    }
}
