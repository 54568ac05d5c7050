/*
 * Connects the suggested matches popup dialog to its presenter. One class builds the presenter
 * from the dialog's matches and data source plus a context; the others turn a view click or a
 * button callback into one presenter event. Each listener reads dialog.presenter when it is called
 * and does not keep a presenter of its own. It therefore reaches whichever presenter the dialog
 * holds at that moment, and it touches nothing when it is constructed.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation

import android.content.Context
import android.view.View
import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.ClassicGameLanguage
import com.drabenex.preguntados.suggestmatches.v2.action.CreateClassicGameAction
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.DefaultSuggestedMatchesAnalyticsService
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.SuggestedMatchesActionFactory
import com.drabenex.preguntados.suggestmatches.v2.infrastructure.anticorruption.MatchRepositoryAdapter

/**
 * The popup's presenter, built on its first use: games are created through the popup's data source, the popup's
 * answer is sent through the suggested matches actions.
 */
internal class PresenterProvider(
    private val dialog: SuggestedMatchesPopupDialog,
    private val context: Context
) : () -> SuggestMatchesPopupPresenter {

    /**
     * Each call builds a new presenter with new action and analytics objects. The create-game
     * tracker takes its context from AndroidComponentsFactory; the language and the analytics
     * service use the context given to this class.
     */
    override fun invoke() = SuggestMatchesPopupPresenter(
        dialog,
        dialog.suggestedMatches,
        CreateClassicGameAction(
            MatchRepositoryAdapter(dialog.dataSource),
            DefaultCreateGameAnalyticsTracker(AndroidComponentsFactory.provideContext())
        ),
        ClassicGameLanguage(context),
        DefaultSuggestedMatchesAnalyticsService(context),
        SuggestedMatchesActionFactory.INSTANCE.createAccept(),
        SuggestedMatchesActionFactory.INSTANCE.createReject()
    )
}

/** The popup's buttons, each handed to its presenter event. */
internal class CloseButtonClickListener(private val dialog: SuggestedMatchesPopupDialog) : View.OnClickListener {
    override fun onClick(view: View) = dialog.presenter.closeButtonClicked()
}

/**
 * These play listeners are Kotlin function types rather than View.OnClickListener, so they take no
 * view argument.
 */
internal class PlayMatchOneListener(private val dialog: SuggestedMatchesPopupDialog) : () -> Unit {
    override fun invoke() = dialog.presenter.playMatchOneButtonClicked()
}

internal class PlayMatchTwoListener(private val dialog: SuggestedMatchesPopupDialog) : () -> Unit {
    override fun invoke() = dialog.presenter.playMatchTwoButtonClicked()
}

internal class PlayMatchThreeListener(private val dialog: SuggestedMatchesPopupDialog) : () -> Unit {
    override fun invoke() = dialog.presenter.playMatchThreeButtonClicked()
}

internal class PlaySmartMatchListener(private val dialog: SuggestedMatchesPopupDialog) : () -> Unit {
    override fun invoke() = dialog.presenter.playSmartMatchButtonPressed()
}
