/*
 * A compound view that inflates its own layout into itself and shows one player's avatar and name.
 * Callers fill both children by passing a PlayerViewData to bind.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.brags.AvatarBraggedView

import com.drabenex.preguntados.teamrush.R

class TeamRushPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatarView: AvatarBraggedView by bind(R.id.rush_player_avatar)
    private val nameTextView: TextView by bind(R.id.rush_player_name)

    init {
        // Passing true attaches the inflated children straight to this ConstraintLayout, and the
        // ids that avatarView and nameTextView look up come from this layout.
        LayoutInflater.from(context).inflate(R.layout.view_team_rush_player, this, true)
    }

    fun bind(playerViewData: PlayerViewData) {
        // The player's name goes in as both of the first two arguments.
        avatarView.show(playerViewData.name, playerViewData.name, playerViewData.facebookId)
        nameTextView.text = playerViewData.name
    }

    /**
     * facebookId is nullable and is handed to the avatar as is.
     */
    data class PlayerViewData(
        val name: String,
        val facebookId: String?
    )
}
