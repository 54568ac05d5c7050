/*
 * Wires MinishopCacheRepository to an in-memory local store, a TtlRepository and a remote stub
 * that counts calls. A get while the ttl holds is served from the local store. Saving 0 to the ttl
 * makes the next get fetch from the remote. An empty remote answer then yields nothing and removes
 * the local entry for that trigger.
 */
package com.drabenex.preguntados.minishop.v7

import com.drabenex.preguntados.minishop.v7.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.repository.RemoteMiniShopRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.InMemoryLocalMinishopRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.MinishopCacheRepository
import com.drabenex.preguntados.minishop.v7.infrastructure.repository.TtlRepository
import io.reactivex.rxjava3.core.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MinishopCacheRepositoryTest {

    /**
     * The answer is mutable so a test can change what the next fetch returns, and calls counts the
     * fetches.
     */
    private class Remote(var answer: Maybe<MinishopInfo>) : RemoteMiniShopRepository {
        var calls = 0
        override fun get(trigger: String, language: String): Maybe<MinishopInfo> {
            calls++
            return answer
        }
    }

    private fun info(segment: String) = MinishopInfo(MinishopType.MULTI_PRODUCT, emptyList(), segment, null)

    private val local = InMemoryLocalMinishopRepository()
    private val ttl = TtlRepository()
    private val remote = Remote(Maybe.just(info("first")))
    private val cache = MinishopCacheRepository(local, remote, ttl)

    @Test
    fun `serves the cached minishop until the ttl expires, then fetches it again`() {
        assertEquals("first", cache.get("CREDIT", "es").blockingGet()!!.segment)
        // If the next get reached the remote it would now see "second", so reading "first" proves
        // the value came from the cache.
        remote.answer = Maybe.just(info("second"))

        assertEquals("first", cache.get("CREDIT", "es").blockingGet()!!.segment)
        assertEquals(1, remote.calls)

        ttl.save(0)
        assertEquals("second", cache.get("CREDIT", "es").blockingGet()!!.segment)
        assertEquals(2, remote.calls)
    }

    @Test
    fun `an empty answer drops the cached minishop of that trigger`() {
        cache.get("CREDIT", "es").blockingGet()
        ttl.save(0)
        remote.answer = Maybe.empty()

        assertNull(cache.get("CREDIT", "es").blockingGet())
        assertNull(local.get("CREDIT"))
    }
}
