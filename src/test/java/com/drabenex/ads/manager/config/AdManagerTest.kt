/*
 * Checks that AdManager's sync configurations fetch from the server through the v1 or the v2
 * client, as the isV2Enabled function picks. They fetch again after invalidateCache and send the
 * request's tags joined by commas. Both clients are proxies that log each call and return a Call
 * proxy, which hands a fixed configuration to the callback at once. The tests poll with waitFor,
 * and the log is a CopyOnWriteArrayList so additions from any thread are seen while polling.
 */
package com.drabenex.ads.manager.config

import com.drabenex.ads.manager.domain.AdManagerConfiguration
import com.drabenex.ads.manager.domain.LocalAdManagerConfiguration
import com.drabenex.ads.manager.domain.SyncAdManagerConfigurations
import com.drabenex.ads.manager.infrastructure.AdManagerRequestConfiguration
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerConfigurationRepresentation
import com.drabenex.ads.manager.infrastructure.protocol.CappingRuleRepresentation
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdManagerTest {

    private val requests = CopyOnWriteArrayList<String>()

    // A server client that notes which client was asked with which tags and answers at once.
    private inline fun <reified T> client(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        requests.add("${method.declaringClass.simpleName} ${args!![3]}")
        // Any method called on this Call treats its first argument as the Callback and answers
        // with success.
        Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { call, _, callArgs ->
            val rule = CappingRuleRepresentation(listOf("interstitial"), listOf("interstitial"), 1, 60)
            @Suppress("UNCHECKED_CAST")
            (callArgs!![0] as Callback<Any>).onResponse(call as Call<Any>, Response.success(AdManagerConfigurationRepresentation(3600, emptyList(), listOf(rule))))
        }
    } as T

    private fun configurations(adManager: AdManager, isV2Enabled: () -> Boolean): SyncAdManagerConfigurations {
        // The request carries tags ab_x and user_y. The logged requests end with aps_dfp after
        // them, so the manager appends that tag itself.
        adManager.configure(client(), client(), { AdManagerRequestConfiguration("P2", 7, setOf("ab_x", "user_y"), false) },
            object : LocalAdManagerConfiguration {
                // Local storage returns nothing and discards puts, so configurations can only come
                // from the server.
                override fun get(): AdManagerConfiguration? = null
                override fun put(adManagerConfiguration: AdManagerConfiguration) {}
            }, { AdManagerConfiguration(60, emptyList()) })
        return adManager.createSyncAdManagerConfiguration(isV2Enabled)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 2_000
        // Polls every 10 ms for up to 2 seconds and does not fail on timeout; the assertions that
        // follow do.
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun `invalidateCache makes the v1 configurations in use ask the server again`() {
        val adManager = AdManager()
        val configurations = configurations(adManager) { false }
        waitFor { configurations.findAll().isNotEmpty() }

        adManager.invalidateCache()
        // findAll is called inside the wait so that the invalidated configurations ask the server
        // again.
        waitFor { configurations.findAll(); requests.size == 2 }

        assertEquals(listOf("AdManagerRetrofitClient", "AdManagerRetrofitClient"), requests.map { it.substringBefore(' ') })
    }

    @Test
    fun `v1 and v2 send the tags to the server comma separated`() {
        var v2 = false
        val configurations = configurations(AdManager()) { v2 }
        waitFor { configurations.findAll().isNotEmpty() }

        // From now on findAll makes the next request through the v2 client.
        v2 = true
        waitFor { configurations.findAll(); requests.size == 2 }

        assertEquals(listOf("AdManagerRetrofitClient ab_x,user_y,aps_dfp", "AdManagerV2RetrofitClient ab_x,user_y,aps_dfp"), requests)
    }
}
