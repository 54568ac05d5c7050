/*
 * The contract between the rewards dialog view, which shows rewards or closes, and its presenter.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby.rewardsinfo

interface Rewards {

    interface View {
        fun close()

        fun showRewards(data: List<AwardViewData>)
    }

    interface Presenter {
        fun onViewAttached()
        fun onViewDetached()
    }
}
