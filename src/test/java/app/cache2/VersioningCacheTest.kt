package app.cache2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VersioningCacheTest {

    @Test
    fun putValueKeepsOnlyNewerValuesAndReportsRealChanges() {
        val cache = VersioningCache<String, String>()
        assertTrue(cache.putValue("k", "a", 100L))
        // An older or same-time write is ignored.
        assertFalse(cache.putValue("k", "b", 50L))
        assertFalse(cache.putValue("k", "b", 100L))
        assertEquals("a", cache.getIfPresent("k"))
        // A newer equal value is stored but is no change.
        assertFalse(cache.putValue("k", "a", 200L))
        assertTrue(cache.putValue("k", "c", 300L))
        assertEquals("c", cache.getIfPresent("k"))
        assertEquals(300L, cache.latestUpdatedAt())
    }

    @Test
    fun claimForLoadClaimsStaleKeysOnce() {
        val cache = VersioningCache<String, String>()
        cache.putValue("k", "old", 100L)
        // A fresh entry is not claimed.
        assertNull(cache.claimForLoad("k", 100L))
        assertEquals("old", cache.getIfPresent("k"))
        // A stale entry is claimed: its value is handed back and reads as absent until refreshed.
        assertEquals("old", cache.claimForLoad("k", 200L))
        assertNull(cache.getIfPresent("k"))
        assertNull(cache.claimForLoad("k", 200L))
        assertTrue(cache.snapshot().isEmpty())
    }

    @Test
    fun refreshStoresFetchedDataAndReclaimsMissingKeys() {
        val cache = VersioningCache<String, String>()
        cache.putAll(mapOf("a" to "1", "b" to "2"), 100L)
        assertEquals(mapOf("a" to "1", "b" to "2"), cache.getAll(listOf("a", "b"), 200L))

        cache.refresh(mapOf("a" to "10"), 300L)
        assertEquals("10", cache.getIfPresent("a"))
        // "b" was not in the fetched data: it stays claimed, not loaded.
        assertNull(cache.getIfPresent("b"))
        assertEquals(mapOf("a" to "10"), cache.snapshot())
    }

    @Test
    fun putAllReportsOnlyReplacedPreviousValues() {
        val cache = VersioningCache<String, String>()
        cache.putValue("a", "1", 100L)
        val replaced = cache.putAll(mapOf("a" to "2", "new" to "x"), 200L)
        assertEquals(mapOf("a" to "1"), replaced)
    }
}
