/*
 * Shows the dashboard's card list through a ListAdapter that diffs with MatchDiffUtil. It maps
 * each UiCard subtype to a view type, each view type to a layout and holder, and each holder to
 * its click handlers. getItemViewType and onCreateViewHolder must agree: every constant the first
 * returns needs a branch in the second, or creation throws. Binding hands holders lambdas that
 * call companion functions. Those functions read the adapter's listener properties when a click
 * happens, so listeners may be assigned at any time, and a null listener makes the click do
 * nothing.
 */
package com.drabenex.dashboard.presentation.cards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.dashboard.R
import com.drabenex.dashboard.presentation.cards.model.UIProgressiveMultivideoCard
import com.drabenex.dashboard.presentation.cards.model.UiCard
import com.drabenex.dashboard.presentation.cards.model.UiDeleteGamesCard
import com.drabenex.dashboard.presentation.cards.model.UiFlashMatchCard
import com.drabenex.dashboard.presentation.cards.model.UiInviteIconCard
import com.drabenex.dashboard.presentation.cards.model.UiMatch
import com.drabenex.dashboard.presentation.cards.model.UiMatchCard
import com.drabenex.dashboard.presentation.cards.model.UiNewGameCard
import com.drabenex.dashboard.presentation.cards.model.UiNewInviteCard
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class CardsAdapter(
    private val toggleService: TogglesService
) : ListAdapter<UiCard, RecyclerView.ViewHolder>(MatchDiffUtil) {

    companion object {
        /**
         * View type ids only need to be distinct, since getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        const val ITEM_MATCH = 0
        const val ITEM_NEW_GAME = 1
        const val ITEM_DELETE_GAMES = 2
        const val ITEM_INVITE_ICON = 3
        const val ITEM_PROGRESSIVE_MULTIVIDEO = 5
        const val ITEM_NEW_INVITE = 6
        const val ITEM_FLASH_MATCH = 7

        private fun onNewGameClicked(adapter: CardsAdapter) {
            adapter.newGameClickListener?.invoke()
        }

        private fun onDeleteGamesClicked(adapter: CardsAdapter) {
            adapter.deleteGamesClickListener?.invoke()
        }

        private fun onInviteClicked(adapter: CardsAdapter) {
            adapter.inviteClickListener?.invoke()
        }

        private fun onFlashMatchClicked(adapter: CardsAdapter) {
            adapter.flashMatchClickListener?.invoke()
        }

        private fun onCloseCardClicked(adapter: CardsAdapter) {
            // The close click reports the flash match view type as the card id.
            adapter.closeCardClickListener?.invoke(ITEM_FLASH_MATCH)
        }

        private fun onChallengeClicked(adapter: CardsAdapter, card: UiMatchCard) {
            adapter.challengeClickListener?.invoke(card.uiMatch)
        }

        private fun onGameClicked(adapter: CardsAdapter, card: UiMatchCard) {
            adapter.gameClickListener?.invoke(card.uiMatch)
        }

        private fun onProgressiveMultivideoClicked(adapter: CardsAdapter) {
            adapter.progressiveMultivideoClickListener?.invoke()
        }
    }

    var newGameClickListener: (() -> Unit)? = null
    var deleteGamesClickListener: (() -> Unit)? = null
    var gameClickListener: ((UiMatch) -> Unit)? = null
    var challengeClickListener: ((UiMatch) -> Unit)? = null
    var closeCardClickListener: ((cardId: Int) -> Unit)? = null
    var inviteClickListener: (() -> Unit)? = null
    var progressiveMultivideoClickListener: (() -> Unit)? = null
    var flashMatchClickListener: (() -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while these cases cover every UiCard
        // subtype; a new subtype needs a case here and a holder below.
        return when(getItem(position)) {
            is UiNewGameCard -> ITEM_NEW_GAME
            is UiMatchCard -> ITEM_MATCH
            is UiDeleteGamesCard -> ITEM_DELETE_GAMES
            is UiInviteIconCard -> ITEM_INVITE_ICON
            is UIProgressiveMultivideoCard -> ITEM_PROGRESSIVE_MULTIVIDEO
            is UiNewInviteCard -> ITEM_NEW_INVITE
            is UiFlashMatchCard -> ITEM_FLASH_MATCH
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class; new game, delete games and invite holders get only a
        // click handler, with no card data bound.
        when(holder) {
            is NewGameViewHolder -> holder.setCardClickListener { onNewGameClicked(this) }
            is DeleteGamesViewHolder -> holder.setCardClickListener { onDeleteGamesClicked(this) }
            is InviteViewHolder -> holder.setCardClickListener { onInviteClicked(this) }
            is FlashMatchViewHolder -> {
                val card = (getItem(position) as UiFlashMatchCard)
                // The dismiss toggle is looked up on every bind with false passed as the default,
                // so a toggle change shows on the next bind.
                val closeable = toggleService.find("is_flash_match_dismiss_enabled", false).isEnabled()
                holder.bind(card, closeable)
                holder.setCardClickListener { onFlashMatchClicked(this) }
                holder.setCloseListener { onCloseCardClicked(this) }
            }
            is MatchViewHolder -> {
                val card = (getItem(position) as UiMatchCard)
                holder.bind(card)
                // The click target is chosen on each bind, so a recycled holder follows its
                // current card: challenges go to challengeClickListener and other matches to
                // gameClickListener, both with card.uiMatch.
                if (card.match.match.isAChallenge()) {
                    holder.setCardClickListener { onChallengeClicked(this, card) }
                } else {
                    holder.setCardClickListener { onGameClicked(this, card) }
                }
            }
            is ProgressiveMultivideoViewHolder -> {
                val card = (getItem(position) as UIProgressiveMultivideoCard)
                holder.bind(card)
                holder.setCardClickListener { onProgressiveMultivideoClicked(this) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_MATCH -> MatchViewHolder(inflater.inflate(R.layout.list_item_match, parent, false))
            ITEM_NEW_GAME -> NewGameViewHolder(inflater.inflate(R.layout.list_item_new_game, parent, false))
            ITEM_DELETE_GAMES -> DeleteGamesViewHolder(inflater.inflate(R.layout.list_item_delete_games, parent, false))
            ITEM_INVITE_ICON -> InviteViewHolder(inflater.inflate(R.layout.list_item_invite_icon, parent, false))
            // Both invite view types share InviteViewHolder and differ only in layout.
            ITEM_NEW_INVITE -> InviteViewHolder(inflater.inflate(R.layout.list_item_new_invite, parent, false))
            ITEM_FLASH_MATCH -> FlashMatchViewHolder(inflater.inflate(R.layout.list_item_flash_match, parent, false))
            ITEM_PROGRESSIVE_MULTIVIDEO -> ProgressiveMultivideoViewHolder(inflater.inflate(R.layout.list_item_progressive_multivideo, parent, false))
            else -> {
                // Reached only for a view type not listed above.
                throw IllegalArgumentException("Unrecognized viewtype")
            }
        }
    }
}
