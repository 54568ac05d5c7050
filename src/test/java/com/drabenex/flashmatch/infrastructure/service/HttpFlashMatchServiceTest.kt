/*
 * Checks that a failed config request makes the service store a capping whose expiration lies at
 * least 300 seconds after the request. Every collaborator except the user id comes from a dynamic
 * proxy that throws on any call, so the server path fails at once.
 */
package com.drabenex.flashmatch.infrastructure.service

import com.drabenex.flashmatch.domain.UserIdProvider
import com.drabenex.flashmatch.infrastructure.repository.InMemoryFlashMatchRepository
import com.drabenex.preguntados.user.User
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpFlashMatchServiceTest {

    // Gives user id "1" and fails every other call, as an unreachable server does.
    private inline fun <reified T> failing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.name == "getUserId") "1" else throw IllegalStateException("offline")
    } as T

    @Test
    fun `a failed config request stores a capping that ends 300 seconds after the request`() = runBlocking {
        val repository = InMemoryFlashMatchRepository()
        // Dispatchers.Unconfined starts the work on the calling thread, so getConfig has stored
        // the capping by the time it returns.
        val service = HttpFlashMatchService(UserIdProvider(User(failing(), failing())), failing(), repository, failing(), Dispatchers.Unconfined)
        Thread.sleep(20)
        // Taken just before the call, so an expiration computed from the request time can be no
        // earlier than this plus 300000 ms.
        val requestedAt = Date().time

        service.getConfig()

        // 300_000 ms is 300 seconds; >= allows the expiration to be counted from a slightly later
        // moment.
        assertTrue(repository.find()!!.expirationTime!!.time >= requestedAt + 300_000)
    }
}
