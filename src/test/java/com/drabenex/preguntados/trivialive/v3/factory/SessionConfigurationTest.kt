/*
 * Checks that the SessionConfiguration and TriviaLiveModule singletons each keep the configuration
 * from their latest init call. The configurations are proxies that answer only getUserId, and
 * InstanceCache is flushed after each test.
 */
package com.drabenex.preguntados.trivialive.v3.factory

import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * Trivia live v3's session holders: each init keeps the configuration it is given.
 */
@RunWith(RobolectricTestRunner::class)
class SessionConfigurationTest {

    /**
     * reified keeps T's class at runtime for the proxy. getUserId returns the given id and every
     * other method returns null.
     */
    private inline fun <reified T> user(id: Long): T =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                if (method.name == "getUserId") id else null
            } as T

    @After
    fun tearDown() {
        // Runs after each test, because both singletons outlive a single test and init state would
        // otherwise carry over.
        InstanceCache.flush()
    }

    @Test
    fun `a second init with another user's configuration replaces the first`() {
        SessionConfiguration.INSTANCE.init(user(1L))
        SessionConfiguration.INSTANCE.init(user(2L))
        assertEquals(2L, SessionConfiguration.INSTANCE.configuration.userId)

        // The ToggleService proxy built with 0 only fills the parameter; its own methods, apart
        // from getUserId, all return null.
        TriviaLiveModule.INSTANCE.init(user<TriviaLiveModule.Configuration>(1L), user<ToggleService>(0L))
        TriviaLiveModule.INSTANCE.init(user<TriviaLiveModule.Configuration>(2L), user<ToggleService>(0L))
        assertEquals(2L, TriviaLiveModule.INSTANCE.configuration.userId)
    }
}
