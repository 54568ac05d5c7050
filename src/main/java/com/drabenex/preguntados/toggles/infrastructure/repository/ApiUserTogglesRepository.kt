/*
 * Fetches one user's toggles through a blocking HTTP call and wraps them in a Toggles set keyed by
 * toggle name.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository

import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient

class ApiUserTogglesRepository(
    private val client: RetrofitTogglesClient,
    private val userId: () -> Long
) {

    fun find(): Toggles {
        // execute blocks the current thread; a null body, as on an error response, throws here
        // through !!.
        val togglesMap = client.findAll(getCurrentUserId()).execute().body()!!

        val toggles = togglesMap.map { Toggle(it.key, it.value) }

        return Toggles(toggles.map { it.name to it }.toMap())
    }

    /**
     * Reads the id on each call and throws for zero or negative ids rather than sending them.
     */
    private fun getCurrentUserId(): Long {
        val userId = userId.invoke()

        if (userId <= 0) {
            throw RuntimeException("Invalid userId: $userId")
        }

        return userId
    }

}
