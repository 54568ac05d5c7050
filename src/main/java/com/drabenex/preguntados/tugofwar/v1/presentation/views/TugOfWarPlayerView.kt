/*
 * Shows one player in the tug-of-war screen. The view inflates its own layout into itself at
 * construction, then a caller fills it either with bind, for a player's full profile, or with
 * bindAsYou, for the current user. The avatar and name views are looked up through bind delegates
 * by ids from that inflated layout.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.resources.R

import com.drabenex.preguntados.tugofwar.R as TugOfWarR

class TugOfWarPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val avatarView: AvatarBraggedView by bind(TugOfWarR.id.rush_player_avatar)

    private val nameTextView: TextView by bind(TugOfWarR.id.rush_player_name)

    init {
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout
        // itself, and both bound ids must exist in that layout.
        LayoutInflater.from(context).inflate(TugOfWarR.layout.view_tug_of_war_player, this, true)
    }

    fun bind(playerViewData: PlayerViewData) {
        avatarView.show(
            playerViewData.userId,
            playerViewData.name,
            playerViewData.facebookId,
            playerViewData.photoUrl,
            playerViewData.bragId
        )
        nameTextView.text = playerViewData.name
    }

    fun bindAsYou(playerViewData: PlayerViewData) {
        // Only the brag id is used here; userId, name and photo fields are ignored, and the name
        // slot shows the shared "you" string instead.
        avatarView.showCurrentUser(playerViewData.bragId)
        nameTextView.setText(R.string.you)
    }

    data class PlayerViewData(
        val userId: String,
        val name: String,
        val facebookId: String?,
        val photoUrl: String?,
        val bragId: String?
    )
}
