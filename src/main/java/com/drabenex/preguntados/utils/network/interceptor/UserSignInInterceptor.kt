/*
 * Answers user-scoped requests locally while no user is signed in, instead of sending them to the
 * server.
 */
package com.drabenex.preguntados.utils.network.interceptor

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import util.BaseMessage
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.text.Regex

class UserSignInInterceptor(private val credentialsSupplier: BaseMessage<CredentialsManager>) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return when {
            // The credentials lookup runs only for matching URLs, because && stops at a false
            // match; non-matching requests always proceed.
            request.mightContainUserBootstrappingData() && !credentialsSupplier.get().isUserSignedIn() ->
                buildNotLoggedInResponse(chain)

            else -> chain.proceed(request)
        }
    }

    /**
     * A synthetic 301 with an empty body, bound to the original request and never sent over the
     * network.
     */
    private fun buildNotLoggedInResponse(chain: Interceptor.Chain): Response =
        Response
            .Builder()
            .code(HttpURLConnection.HTTP_MOVED_PERM)
            .body(ByteArray(0).toResponseBody())
            .protocol(Protocol.HTTP_1_1)
            .message("user is not logged in locally")
            .request(chain.request())
            .build()

    private fun Request.mightContainUserBootstrappingData(): Boolean {
        // Matches digits between "users/" and a following slash anywhere in the URL:
        // .../users/42/games matches, while .../users/me/ and a trailing .../users/42 do not.
        val userIdMatcher = "users/[0-9]+/"
        val regex = Regex(userIdMatcher)
        return regex.containsMatchIn(url.toString())
    }
}
