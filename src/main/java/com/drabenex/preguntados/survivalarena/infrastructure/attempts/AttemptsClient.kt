/*
 * Retrofit interface that asks the server to renew a user's attempts by POST and completes without
 * a response body.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.attempts

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AttemptsClient {
	/**
	 * The user id fills the path segment, and the version goes in the X-Accept-Version header.
	 */
	@POST("user/{user_id}/attempts/renew")
	fun renewAttempts(
			@Header("X-Accept-Version") version: String,
			@Header("tag") tag: String? = null,
			@Path("user_id") userId: Long,
			@Body data: RenewAttemptsData? = null
	): Completable

	companion object {
		const val VERSION = "2"
	}
}
