/*
 * Shows the local player and the opponent side by side and marks whose turn it is. The layout is
 * inflated into this LinearLayout, and two ProfileView children are looked up by id. setPlayers
 * copies each PlayerData into a ProfileView.ProfileData. setTurn switches the left and right
 * background switchers and flips the active and disabled turn state of the two profiles.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.profile.ProfileView
import com.drabenex.preguntados.elrerio.databinding.ViewImageSelectionPlayersBoardBinding

internal class PlayersBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * attachToRoot is true, so the inflated children belong to this view, and the two profile ids
     * bound below must exist in that layout.
     */
    private var binding: ViewImageSelectionPlayersBoardBinding =
        ViewImageSelectionPlayersBoardBinding.inflate(LayoutInflater.from(context), this, true)

    private val mePlayerView: ProfileView by bind(R.id.elreRioMeProfile)
    private val opponentPlayerView: ProfileView by bind(R.id.elreRioOpponentProfile)

    /**
     * Left is the local player's side and right is the opponent's. An ImageSwitcher holds two
     * children, so nextView is always the hidden one. For example, if the left side already shows
     * its turn image, nextView is the disabled image and nothing switches.
     */
    private fun showMeTurn() {
        binding.playerBoardLeftBackground.showNextIfView(binding.playerBoardLeftBackgroundTurn)
        binding.playerBoardRightBackground.showNextIfView(binding.playerBoardRightBackgroundDisabled)
        mePlayerView.setActiveTurn()
        opponentPlayerView.setDisabledTurn()
    }

    private fun showOpponentTurn() {
        binding.playerBoardLeftBackground.showNextIfView(binding.playerBoardLeftBackgroundDisabled)
        binding.playerBoardRightBackground.showNextIfView(binding.playerBoardRightBackgroundTurn)
        opponentPlayerView.setActiveTurn()
        mePlayerView.setDisabledTurn()
    }

    // Switches only when the requested view is the one waiting to be shown
    private fun ImageSwitcher.showNextIfView(view: ImageView) {
        if (nextView == view) {
            showNext()
        }
    }

    /**
     * Carries the same four fields as ProfileView.ProfileData. facebookId and bragId may be null.
     */
    data class PlayerData(
        val userId: String,
        val userName: String,
        val facebookId: String?,
        val bragId: String?,
    )

    /**
     * The Boolean passed to setProfile is true only for the local player's profile.
     */
    fun setPlayers(mePlayer: PlayerData, opponentPlayer: PlayerData) {
        mePlayerView.setProfile(
            ProfileView.ProfileData(mePlayer.userId, mePlayer.userName, mePlayer.facebookId, mePlayer.bragId),
            true
        )
        opponentPlayerView.setProfile(
            ProfileView.ProfileData(opponentPlayer.userId, opponentPlayer.userName, opponentPlayer.facebookId, opponentPlayer.bragId),
            false
        )
    }

    /**
     * There is no neutral state. Every call puts exactly one side in its turn look.
     */
    fun setTurn(isMeTurn: Boolean) = if (isMeTurn) showMeTurn() else showOpponentTurn()
}
