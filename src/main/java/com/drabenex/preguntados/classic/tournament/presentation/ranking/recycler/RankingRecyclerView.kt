/*
 * Shows a tournament ranking as a vertical list with row dividers, building a new RankingAdapter
 * from the given scores each time. The first showing also scrolls to the current player's row once
 * layout has had time to run. A refresh only swaps the adapter and does not scroll.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule
import com.drabenex.preguntados.classic.tournament.presentation.ranking.ShowProfile

class RankingRecyclerView : RecyclerView {

    /**
     * Read once when the view is built, while showProfile is fetched from the module each time an
     * adapter is made.
     */
    private val playerCredentials = TournamentModule.playerCredentials
    private val showProfile: ShowProfile
        get() = TournamentModule.showProfile

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        addItemDecoration(RankingDividerDecoration(context))
    }

    fun showRanking(players: List<PlayerScore>, playerId: Long) {
        adapter = RankingAdapter(players, showProfile, playerCredentials)
        // After a short delay, scrolls so the current player's row sits in the middle of the list
        postDelayed({
            val targetPosition = players.indexOfFirst { it.id == playerId }
            val firstItemInstance = layoutManager!!.getChildAt(0)
            val itemHeight = firstItemInstance?.height ?: 0
            // Skipped when the player is first (index 0) or absent (-1). For example, a 1000px
            // list with 100px rows gives an offset of 450, which centres the row. If no child is
            // laid out yet, the offset is half the list height.
            if (targetPosition > 0) {
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(targetPosition, this.height / 2 - (itemHeight / 2))
            }
        }, 500)
    }

    fun showRankingAfterRefresh(players: List<PlayerScore>) {
        adapter = RankingAdapter(players, showProfile, playerCredentials)
    }
}
