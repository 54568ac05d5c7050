/*
 * Registers a short link against its deep link through the resolver. It offers a coroutine entry
 * point and an RxJava entry point, and each logs the pair first.
 */
package com.drabenex.preguntados.dynamiclinks.domain.action

import android.util.Log
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkResolver
import io.reactivex.rxjava3.core.Single

class RegisterShortLink(private val resolver: DynamicLinkResolver) {

    suspend fun execute(shortLink: String, deepLink: String): String {
        Log.d("DeepLink", "Registering short link: $shortLink deepLink: $deepLink")
        return resolver.register(shortLink, deepLink)
    }

    /**
     * The log line runs when rxExecute is called, not when the returned Single is subscribed.
     */
    fun rxExecute(shortLink: String, deepLink: String): Single<String> {
        Log.d("DeepLink", "(rx)Registering short link: $shortLink deepLink: $deepLink")
        return resolver.rxRegister(shortLink, deepLink)
    }

}
