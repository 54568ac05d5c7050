/*
 * Shows one player's avatar, and on defeat greys the avatar and shows a skull and an eliminated
 * overlay on top of it. The layout is inflated into this frame on construction, and the bound
 * fields refer to views inside that layout.
 */
package com.drabenex.preguntados.survival.v2.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.avatar.presentation.avatar.AvatarView
import com.drabenex.preguntados.survival.R

class CurrentPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: AvatarView by bind(R.id.player_avatar_view)
    private val skull: ImageView by bind(R.id.current_player_skull)
    private val eliminatedLayerImageView: ImageView by bind(R.id.eliminated_layer_image_view)

    init {
        // The layout is attached to this frame, so the bound ids must exist in it.
        LayoutInflater.from(context).inflate(R.layout.view_current_player_v2, this, true)
        // Lets child views draw beyond this frame's bounds.
        clipChildren = false
    }

    fun showAvatar(playerId: String, playerName: String, avatarUrl: String?, facebookId: String?) {
        avatarView.showAvatar(playerId, playerName, avatarUrl, facebookId)
    }

    /**
     * The private rooms' players carry a name and a Facebook id only.
     */
    fun showAvatar(playerName: String, facebookId: String?) {
        // An empty string goes in the player id slot, because no id is available here.
        avatarView.showAvatar("", playerName, facebookId, null)
    }

    /**
     * No method in this class hides the overlays or restores colour again, so a reused view stays
     * defeated.
     */
    fun showDefeated() {
        avatarView.convertImageToGreyScale()
        skull.visibility = View.VISIBLE
        eliminatedLayerImageView.visibility = View.VISIBLE
    }
}
