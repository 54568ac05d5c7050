/*
 * Turns match data into the ordered dashboard card list. In buildCards each match becomes a
 * MatchCard, a DeleteGamesCard is appended if any match has ended, NewGameCards go after the last
 * active match, and then a flash-match card and an invite card are put at the front. The three
 * getters apply this to cached matches, live matches and the matches left after a rejection.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.domain.Card
import com.drabenex.dashboard.domain.DeleteGamesCard
import com.drabenex.dashboard.domain.FlashMatchCard
import com.drabenex.dashboard.domain.InviteIconCard
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.MatchCard
import com.drabenex.dashboard.domain.NewGameCard
import com.drabenex.dashboard.domain.NewInviteCard
import com.drabenex.dashboard.domain.contract.FlashMatchRepository
import com.drabenex.dashboard.domain.contract.MatchesRepository
import com.drabenex.dashboard.domain.model.Matches
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import kotlin.math.max

class CardsService(
    private val matchesRepository: MatchesRepository,
    private val dashboardToggles: DashboardTogglesService,
    private val flashMatchRepository: FlashMatchRepository
) {

    fun addDeleteGamesCard(matches: List<MatchCard>): List<Card> {
        if (hasEndedMatch(matches)) {
            // Copies the list so a non-MatchCard can be added, leaving the input unchanged.
            val mutableMatches = matches.toMutableList<Card>()
            mutableMatches.add(DeleteGamesCard)
            return mutableMatches
        }
        return matches
    }

    fun prependFlashMatchCard(matches: List<Card>): List<Card> {
        val mutableMatches = matches.toMutableList<Card>()
        // Nothing is added when no flash match is found.
        flashMatchRepository.find()?.let {
            mutableMatches.add(0, FlashMatchCard(it.id, it.username))
        }
        return mutableMatches
    }

    fun prependInviteCard(matches: List<Card>): List<Card> {
        val mutableMatches = matches.toMutableList<Card>()
        // Exactly one invite card goes first, its kind picked by the toggle.
        if (dashboardToggles.isNewInviteCardEnabled()) {
            mutableMatches.add(0, NewInviteCard)
        } else {
            mutableMatches.add(0, InviteIconCard)
        }
        return mutableMatches
    }

    fun addNewGameCards(matches: List<Card>): List<Card> {
        val maxMatchesCount = 3
        // Counts every card, a DeleteGamesCard included.
        val missingNewCardsCount = max(0, maxMatchesCount - matches.size)
        // The range is inclusive: with 1 card, missing is 2 and 0..2 yields three cards; with 3 or
        // more cards it still yields NewGameCard(0).
        val newGameCards = (0..missingNewCardsCount).map { NewGameCard(it) }
        // Insert right after the last active match
        val firstActiveMatchPosition = matches.indexOfLast { it is MatchCard && !it.match.isEnded }
        val mutableMatches = matches.toMutableList()
        // All cards go in at the same index, so they end up reversed, for example 2, 1, 0.
        newGameCards.forEachIndexed { index, card ->
            mutableMatches.add(firstActiveMatchPosition + 1, card)
        }
        return mutableMatches
    }

    fun hasEndedMatch(matches: List<MatchCard>): Boolean {
        return matches.any { it.match.isEnded }
    }

    fun buildCards(matches: Matches) : List<Card> {
        val matchCards =  matches.matches.map { toMatchCard(it) }.toMutableList()
        val deleteMatches =  addDeleteGamesCard(matchCards)
        val newGames = addNewGameCards(deleteMatches)
        val flashMatch = prependFlashMatchCard(newGames)
        return prependInviteCard(flashMatch)
    }

    fun toMatchCard(it: Match): MatchCard {
        return MatchCard(it)
    }

    /**
     * Each call rebuilds the chain.
     */
    fun getCachedCards(): Single<List<Card>> =
        matchesRepository.findCachedMatches().defaultIfEmpty(Matches(emptyList())).map {
            // An empty cache still gives cards, built from an empty match list.
            buildCards(it)
        }

    fun getCards(): Observable<List<Card>> = matchesRepository.findMatches()
            .map {
            buildCards(it)
        }

    fun rejectMatch(matchId: Long): Single<List<Card>> {
        return matchesRepository.reject(matchId).map { buildCards(it) }
    }
}
