/*
 * Supplies the attempts REST client through InstanceCache, keyed by the AttemptsClient class, with
 * a lambda that builds it via the Retrofit factory's default exception mapper.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.attempts

import android.content.Context
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.survivalarena.infrastructure.connection.SurvivalArenaConnectionProperties

object AttemptsFactory {

	fun attemptsClient(context: Context): AttemptsClient {
		return InstanceCache.instance(AttemptsClient::class.java) {
			// The base URL is read from the context inside the lambda, only when the client is
			// actually built.
			val restUrl = SurvivalArenaConnectionProperties.getRestUrl(context)
			PreguntadosRetrofitFactory
					.withDefaultExceptionMapper()
				.createClient(context, AttemptsClient::class.java, restUrl)
		}
	}
}
