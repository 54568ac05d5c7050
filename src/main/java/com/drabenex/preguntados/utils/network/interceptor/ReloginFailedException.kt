package com.drabenex.preguntados.utils.network.interceptor

import java.io.IOException

/**
 * A request answered 403 whose re-login failed; it carries the status code of the failed login.
 * An IOException, so it leaves the OkHttp chain as the request's error.
 */
class ReloginFailedException(val responseStatusCode: Int, cause: Throwable) :
    IOException("Re-login failed with status $responseStatusCode", cause)
