/*
 * Contract for turning a URL, string parameters and loosely typed extra values into a link string.
 * It is offered both as a suspend call and as an RxJava Single.
 */
package com.drabenex.preguntados.invites.domain.service

import io.reactivex.rxjava3.core.Single

/**
 * A service that generate invites
 */
interface InvitesService {
    suspend fun coroutinesGenerateCreateLinkFor(
        url: String,
        parameters: Map<String, String>,
        additionalParameters: Map<String, Any>
    ): String
    fun generateCreateLinkFor(
        url: String,
        parameters: Map<String, String>,
        additionalParameters: Map<String, Any>
    ): Single<String>
}
