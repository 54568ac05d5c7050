/*
 * Drives a popup that offers up to three suggested opponents and an optional smart match. On load
 * it records analytics and shows only the slots the view model fills. A play click logs the slot
 * and then starts a classic game. Closing the popup sends a reject. Every reactive call runs on
 * the io scheduler, returns to the main thread and ignores errors, so a failure leaves the view
 * unchanged.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation

import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ClassicGameLanguage
import com.drabenex.preguntados.suggestmatches.v2.action.AcceptSuggestedMatchesAction
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction
import com.drabenex.preguntados.suggestmatches.v2.action.RejectSuggestedMatchesAction
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesAnalyticsService
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io

class SuggestMatchesPopupPresenter(private val view: SuggestMatchesPopupContract.View,
                                   private val suggestedMatches: SuggestedMatchesPopupViewModel,
                                   private val createClassicGameAction: CreateClassicGameAction,
                                   private val classicGameLanguage: ClassicGameLanguage,
                                   private val analyticsService: SuggestedMatchesAnalyticsService,
                                   private val acceptSuggestedMatchesAction: AcceptSuggestedMatchesAction,
                                   private val rejectSuggestedMatchesAction: RejectSuggestedMatchesAction) : SuggestMatchesPopupContract.Presenter {

    /**
     * Closes the view at once without waiting for the reject. The id sent is null whenever a smart
     * match is available.
     */
    override fun closeButtonClicked() {
        rejectSuggestedMatchesAction
                .execute(suggestedMatches.getOpponentId())
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({ }, { })
        view.close()
    }

    /**
     * Shows only non-null player slots, so the play handlers below can rely on their slot having
     * been shown.
     */
    override fun onViewLoaded() {
        analyticsService.trackShowPopup(opponentsCount(), suggestedMatches)
        suggestedMatches.playerOne?.let {
            view.showSuggestedMatchOne(it)
        }
        suggestedMatches.playerTwo?.let {
            view.showSuggestedMatchTwo(it)
        }
        suggestedMatches.playerThree?.let {
            view.showSuggestedMatchThree(it)
        }
        if (suggestedMatches.smartMatchAvailable) {
            view.showSmartMatch()
        }
    }

    /**
     * The `!!` holds only if this button appears only after slot one was shown in onViewLoaded.
     * The literal 1 is the slot's position for analytics.
     */
    override fun playMatchOneButtonClicked() {
        val opponentId = suggestedMatches.playerOne!!.userId
        analyticsService.trackPlayButtonPressed(opponentsCount(), 1, opponentId)
        startGameWithOpponent(opponentId)
    }

    override fun playMatchThreeButtonClicked() {
        val opponentId = suggestedMatches.playerThree!!.userId
        analyticsService.trackPlayButtonPressed(opponentsCount(), 3, opponentId)
        startGameWithOpponent(opponentId)
    }

    override fun playMatchTwoButtonClicked() {
        val opponentId = suggestedMatches.playerTwo!!.userId
        analyticsService.trackPlayButtonPressed(opponentsCount(), 2, opponentId)
        startGameWithOpponent(opponentId)
    }

    /**
     * The smart match comes after the suggestions. With two suggestions it is logged as position
     * 3, and it starts a game with no opponent.
     */
    override fun playSmartMatchButtonPressed() {
        val numberOfSuggestions = opponentsCount()
        analyticsService.trackSmartMatchButtonPressed(numberOfSuggestions, numberOfSuggestions + 1)
        startGameWithOpponent(null)
    }

    /**
     * A null opponentId asks for a game without a chosen opponent. The view closes only when game
     * creation succeeds.
     */
    private fun startGameWithOpponent(opponentId: Long?) {
        val language = classicGameLanguage.language
        createClassicGameAction
                .execute(opponentId, language, "suggest_popup")
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({ view.close() }, { })
        // Runs alongside game creation, not after it, so it fires whether or not the game is
        // created. It sends the view model's getOpponentId, not the opponent that was clicked.
        acceptSuggestedMatchesAction
                .execute(suggestedMatches.getOpponentId())
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({ }, { })
    }

    /**
     * Counts filled slots. With playerOne and playerThree set and playerTwo null, the result is 2.
     */
    private fun opponentsCount() =
            suggestedMatches.run { arrayOf(playerOne, playerTwo, playerThree).filterNotNull().size }
}
