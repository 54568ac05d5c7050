/*
 * Fills one opponent row from an Opponent: bind sets the row's selected state, the avatar, the
 * name and whether the online icon shows. The binding inflates the row layout once, with this view
 * as its parent, so each bind only rewrites the child views it reaches.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.databinding.ViewNewGameVersusOpponentBinding

/**
 * A friend in the new game opponents list: avatar with its brag, name, and the online mark.
 */
class NewGameOpponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNewGameVersusOpponentBinding.inflate(LayoutInflater.from(context), this)

    fun bind(opponent: Opponent) {
        isSelected = opponent.isSelected
        // The Facebook id is passed only when the opponent allows the picture to be shown;
        // otherwise null goes in its place.
        binding.avatar.showKeepingMargins(
            opponent.userId.toString(),
            opponent.username,
            opponent.takeIf { it.facebookShowPicture }?.facebookId,
            brag = opponent.bragId
        )
        binding.name.text = opponent.name
        binding.statusIcon.setImageResource(R.drawable.new_game_versus_online_status)
        // GONE rather than INVISIBLE, so an offline opponent's icon takes no room in the row.
        binding.statusIcon.visibility = if (opponent.isOnline) View.VISIBLE else View.GONE
    }
}
