/*
 * Serves attempts data to the shared attempts service from a local repository, while renewals go
 * to the REST client with the session's user tag and player id.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.attempts

import com.drabenex.preguntados.attempts.core.domain.RenewalType
import com.drabenex.preguntados.attempts.core.service.AttemptsConnectionService
import com.drabenex.preguntados.survivalarena.core.error.NoAttemptsDataException
import com.drabenex.preguntados.survivalarena.core.repository.AttemptsRepository
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ApiAttemptsConnectionService(private val attemptsClient: AttemptsClient,
																	 private val sessionConfiguration: SessionConfiguration,
																 private val attemptsRepository: AttemptsRepository
) : AttemptsConnectionService {

	override fun find(): Single<AttemptsConnectionService.AttemptsData> {
			// fromCallable defers the repository read until subscription, so a
			// NoAttemptsDataException reaches subscribers as an error rather than being thrown
			// here.
			return Single.fromCallable { buildAttemptsData() }
	}

	override fun renew(renewalType: RenewalType): Completable {
		// The renewal type is sent as its toString text in the request body, under client API
		// version 2.
		return attemptsClient.renewAttempts(AttemptsClient.VERSION,
				sessionConfiguration.userTag,
				sessionConfiguration.playerId,
				RenewAttemptsData(renewalType.toString()))
	}

	fun buildAttemptsData(): AttemptsConnectionService.AttemptsData {
		val attempts = attemptsRepository.get() ?: throw NoAttemptsDataException()
		// A missing video-renewed count becomes 0, both times become epoch milliseconds, and reset
		// time and price stay null when absent; any price present is labelled CREDITS regardless
		// of its own currency.
		return AttemptsConnectionService.AttemptsData(
				attempts.total,
				attempts.available,
				attempts.amountRenewedByVideo ?: 0,
				attempts.dailyVideoRewardsCap,
				attempts.serverTime.timeInMillis,
				attempts.resetTime?.timeInMillis,
				attempts.renewalPrice?.let {
					AttemptsConnectionService.RenewalPriceData(it.amount, "CREDITS")
				}
		)
	}
}
