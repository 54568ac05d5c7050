/*
 * Declares two operations, registering a deep link under an id to get back a string and resolving
 * a URI string into a dynamic link, each offered both as Rx types and as suspend functions.
 */
package com.drabenex.preguntados.dynamiclinks.domain.service

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface DynamicLinkResolver {
    fun rxRegister(id: String, deepLink: String): Single<String>

    fun rxResolve(uriString: String): Maybe<DynamicLink>

    suspend fun register(id: String, deepLink: String): String

    suspend fun resolve(uriString: String): DynamicLink?
}
