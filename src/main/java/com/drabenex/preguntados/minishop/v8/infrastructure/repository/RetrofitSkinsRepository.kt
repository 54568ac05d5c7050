/*
 * Suspends while MinishopClient fetches the skin list for the user id from userProvider, then
 * converts the result with toSkins. Errors from the client are not caught here and reach the
 * caller.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.UserProvider
import com.drabenex.preguntados.minishop.v8.core.domain.design.Skins
import com.drabenex.preguntados.minishop.v8.core.repository.SkinsRepository
import com.drabenex.preguntados.minishop.v8.infrastructure.MinishopClient

class RetrofitSkinsRepository(private val client: MinishopClient, private val userProvider: UserProvider) : SkinsRepository {

    override suspend fun get(): Skins {
        val userId = userProvider.id
        return client.getSkins(userId).toSkins()
    }
}
