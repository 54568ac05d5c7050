/*
 * A ConstraintLayout that lists ranking players vertically and then scrolls smoothly to the
 * current player. bind builds a new NewRankingAdapter on each call from the view data and the
 * click listeners held at that moment. It can also replace the item decoration, makes the view
 * visible and posts a delayed scroll. Listener setters also pass the listener to an adapter that
 * is already attached, so a listener set before or after bind reaches the list. The pending scroll
 * is removed when the view leaves the window.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.ranking.R
import com.drabenex.preguntados.ranking.v2.presentation.recycler.NewRankingAdapter
import com.drabenex.preguntados.ranking.v2.presentation.recycler.ScrollVelocity
import com.drabenex.preguntados.ranking.v2.presentation.recycler.SmoothScrollerLinearLayoutManager
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnChestClicked
import com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder.OnPlayerClicked
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewData

class RankingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the scroll task last posted by bind, so onDetachedFromWindow can remove it; each bind
     * overwrites it.
     */
    private var scrollRunnable: Runnable? = null

    /**
     * Passes the listener to the current adapter, if there is one, and keeps it so that later bind
     * calls give it to the new adapter.
     */
    var onChestClickListener: OnChestClicked? = null
        set(value) {
            (playersRecyclerView.adapter as? NewRankingAdapter)?.setOnChestClicked(value)
            field = value
        }
    var onPlayerClickListener: OnPlayerClicked? = null
        set(value) {
            (playersRecyclerView.adapter as? NewRankingAdapter)?.setOnPlayerClicked(value)
            field = value
        }

    private val playersRecyclerView: RecyclerView by bind(R.id.ranking_players_recycler_view)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_ranking_v2, this, true)
        // Full width, height 0; in a ConstraintLayout parent, 0 means the height comes from
        // constraints.
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0
        )
        playersRecyclerView.layoutManager =
            SmoothScrollerLinearLayoutManager(context, RecyclerView.VERTICAL, false, ScrollVelocity.SLOW)
    }

    private fun scrollToPlayer(position: Int) {
        playersRecyclerView.smoothScrollToPosition(position)
    }

    /**
     * The task reads the adapter when it runs, 200 ms after posting; if playerPosition finds no
     * position for the id, no scroll happens.
     */
    private fun scrollToCurrentPlayer(currentPlayerId: Long) {
        scrollRunnable = Runnable {
            val adapter = playersRecyclerView.adapter as NewRankingAdapter
            adapter.playerPosition(currentPlayerId)?.let { scrollToPlayer(it) }
        }
        postDelayed(scrollRunnable, 200)
    }

    fun bind(
        viewData: RankingPlayersViewData,
        currentPlayerId: Long,
        decoration: RecyclerView.ItemDecoration? = null
    ) {
        // A new adapter replaces the old one on each call, so the list always reflects the latest
        // viewData and listeners.
        playersRecyclerView.adapter =
            NewRankingAdapter(
                viewData.positions,
                currentPlayerId,
                viewData.league,
                onChestClickListener,
                onPlayerClickListener
            )
        // A decoration passed in replaces any decoration added by an earlier bind call.
        decoration?.let {
            while (playersRecyclerView.itemDecorationCount > 0) playersRecyclerView.removeItemDecorationAt(0)
            playersRecyclerView.addItemDecoration(it)
        }
        visibility = View.VISIBLE
        scrollToCurrentPlayer(currentPlayerId)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(scrollRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Gives only the last item a bottom offset equal to space; every other item gets zero top and
     * bottom offsets.
     */
    class LastItemSpaceDecoration(private var space: Float) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Converting from pixels to pixels returns the value unchanged, so space stays in
            // pixels; for example, 24f gives a 24 px bottom offset.
            space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, space, view.resources.displayMetrics)

            // With 10 items, only adapter position 9 matches itemCount - 1 and gets the offset.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.bottom = space.toInt()
                outRect.top = 0
            } else {
                outRect.bottom = 0
                outRect.top = 0
            }
        }
    }
}
