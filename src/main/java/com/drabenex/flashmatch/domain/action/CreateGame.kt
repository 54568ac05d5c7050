/*
 * Creates a game against the stored opponent in the current language, returning null when the
 * config or opponent is missing or any step throws.
 */
package com.drabenex.flashmatch.domain.action

import com.drabenex.flashmatch.domain.language.LanguageProvider
import com.drabenex.flashmatch.domain.repository.FlashMatchRepository
import com.drabenex.flashmatch.domain.service.FlashMatchService

class CreateGame(
    private val repository: FlashMatchRepository,
    private val service: FlashMatchService,
    private val languageProvider: LanguageProvider
) {
    suspend operator fun invoke(): String? = runCatching {
        val config = repository.find() ?: return null
        val opponentId = config.opponent?.id ?: return null
        with(service) {
            createGame(opponentId, languageProvider().value)
        }?.also {
            // Only reached when createGame returned non-null, so a failed creation keeps the
            // opponent stored.
            repository.removeOpponent()
        }
    }.getOrNull()

}
