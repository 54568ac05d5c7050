package com.drabenex.preguntados.utils.network.interceptor

import java.io.IOException

/**
 * A request answered 401: the session is not authorised. An IOException, so it leaves the OkHttp
 * chain as the request's error.
 */
class UnauthorizedException : IOException("Unauthorized")
