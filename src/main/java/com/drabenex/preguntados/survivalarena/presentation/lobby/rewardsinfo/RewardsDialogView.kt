/*
 * Hosts a vertical RecyclerView filled from the rewards its presenter reports, and passes close
 * requests on to the dialog it sits in.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo.recycler.RewardsInfoRecyclerViewAdapter

/**
 * The rewards dialog's content: one row per award, loaded by its presenter while attached.
 */
class RewardsDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Rewards.View {

    private val list = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }
    /**
     * Built with this view, so the presenter calls back showRewards and close.
     */
    private val presenter = RewardsFactory.createPresenter(this, context)
    private var rewardsDialog: RewardsDialog? = null

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setRewardsDialog(rewardsDialog: RewardsDialog) {
        this.rewardsDialog = rewardsDialog
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onViewAttached()
    }

    override fun onDetachedFromWindow() {
        // Attach reaches the presenter after super and detach before it, so both arrive while the
        // view is in a window.
        presenter.onViewDetached()
        super.onDetachedFromWindow()
    }

    override fun close() {
        // No effect until setRewardsDialog has been called.
        rewardsDialog?.close()
    }

    override fun showRewards(data: List<AwardViewData>) {
        // A new adapter replaces the old one on each call.
        list.adapter = RewardsInfoRecyclerViewAdapter(data)
    }
}
