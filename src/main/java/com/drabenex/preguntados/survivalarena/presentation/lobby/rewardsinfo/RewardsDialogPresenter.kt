/*
 * When the view attaches, the presenter tracks the event and loads the current awards. It shows
 * them as display data, or closes the view if the list is empty or loading throws; a throw is also
 * reported to the error handler. The view is held only weakly and the reference is cleared on
 * detach, after which getView() returns null and view calls do nothing.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

import com.drabenex.preguntados.survivalarena.core.action.player.GetCurrentAwards
import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import java.lang.ref.WeakReference

class RewardsDialogPresenter(
    view: Rewards.View,
    private val getCurrentAwards: GetCurrentAwards,
    private val analytics: SurvivalArenaAnalytics,
    private val errorHandler: ErrorHandler,
) : Rewards.Presenter {

    private val viewWeakReference: WeakReference<Rewards.View> = WeakReference(view)

    fun closeView() {
        getView()?.close()
    }

    /**
     * If the view is gone, let yields null and closeView runs, which also does nothing.
     */
    fun showAwards(awards: List<Award>) = awards
        .takeIf { it.isNotEmpty() }
        ?.let { getView()?.showRewards(it.toAwardViewData()) }
        ?: closeView()

    fun getView(): Rewards.View? = viewWeakReference.get()

    override fun onViewAttached() {
        analytics.trackInfoRewards()
        runCatching { getCurrentAwards() }
            .onSuccess { showAwards(it) }
            .onFailure { errorHandler.notify(it); closeView() }
    }

    override fun onViewDetached() {
        viewWeakReference.clear()
    }
}
