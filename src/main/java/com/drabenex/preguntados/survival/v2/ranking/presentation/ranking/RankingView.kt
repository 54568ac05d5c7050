/*
 * Shows a full-screen ranking panel that inflates its own layout and lists players in a slowly
 * scrolling vertical RecyclerView. bind installs a fresh adapter, makes the view visible, and
 * posts a Runnable that runs 200 ms later. That Runnable scrolls to one player's row and starts
 * the adapter's points animation for that player. The pending Runnable is removed on detach so it
 * does not fire after the view leaves the window.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.VISIBLE

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.survival.R
import com.drabenex.preguntados.survival.v2.sessionConfiguration

class RankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val playersRecyclerView by bind<RecyclerView>(R.id.ranking_players_recycler_view)

    private var scrollRunnable: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survival_ranking, this, true)

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        setBackgroundResource(R.drawable.survival_ranking_background)

        // The custom manager makes smoothScrollToPosition center the target row and move at the
        // SLOW speed.
        playersRecyclerView.layoutManager =
            SmoothScrollerLinearLayoutManager(context, RecyclerView.VERTICAL, false, velocity = ScrollVelocity.SLOW)

    }

    /**
     * An id missing from the list gives -1, so nothing scrolls or animates; the cast relies on
     * bind having set a SurvivalRankingAdapter.
     */
    private fun scrollToPlayerAndAnimate(view: RankingView, players: List<RankingPlayerViewData>, playerId: Long) {
        val playerPosition = view.indexOfPlayer(players, playerId)

        if (playerPosition >= 0) {
            view.playersRecyclerView.smoothScrollToPosition(playerPosition)
            (view.playersRecyclerView.adapter as SurvivalRankingAdapter).showPointsAnimation(playerId)
        }
    }

    fun bind(viewData: List<RankingPlayerViewData>, playerId: Long) {
        playersRecyclerView.adapter = SurvivalRankingAdapter(viewData, sessionConfiguration())
        playersRecyclerView.addItemDecoration(PlayerDividerDecoration(context))
        visibility = VISIBLE
        scheduleScrollToPlayer(viewData, playerId)
    }

    fun indexOfPlayer(list: List<RankingPlayerViewData>, playerId: Long): Int {
        return list.indexOfFirst { position -> position.id == playerId }
    }

    /**
     * The Runnable is kept in a field so onDetachedFromWindow can remove it if it has not run yet.
     */
    fun scheduleScrollToPlayer(list: List<RankingPlayerViewData>, playerId: Long) {
        scrollRunnable = Runnable { scrollToPlayerAndAnimate(this, list, playerId) }
        postDelayed(scrollRunnable, 200)
    }

    override fun onDetachedFromWindow() {
        // Before any bind, scrollRunnable is null and this removal does nothing.
        removeCallbacks(scrollRunnable)
        super.onDetachedFromWindow()
    }
}
