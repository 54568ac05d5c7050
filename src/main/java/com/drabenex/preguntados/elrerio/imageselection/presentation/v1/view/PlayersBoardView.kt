/*
 * Shows two player profiles side by side and marks whose turn it is. It does this by switching
 * each side's background image and setting one profile to its active look and the other to its
 * disabled look. The layout is inflated in init, before the bound profile views are declared.
 * setPlayers fills the two profiles, and setTurn picks which side is highlighted.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.profile.ProfileView

class PlayersBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // The layout is inflated here, ahead of the property declarations below, so its children
        // are added to this view and the later id lookups can find them.
        View.inflate(context, R.layout.view_image_selection_players_board, this)
    }

    private val mePlayerView: ProfileView by bind(R.id.elreRioMeProfile)
    private val opponentPlayerView: ProfileView by bind(R.id.elreRioOpponentProfile)

    /**
     * The left side belongs to the local player, so it gets its turn image, and the right side
     * gets its disabled image.
     */
    private fun showMeTurn() {
        val leftBackground: ImageSwitcher = requireViewById(R.id.playerBoardLeftBackground)
        val leftTurn: ImageView = requireViewById(R.id.playerBoardLeftBackgroundTurn)
        leftBackground.showNextIfShowing(leftTurn)

        val rightBackground: ImageSwitcher = requireViewById(R.id.playerBoardRightBackground)
        val rightTurn: ImageView = requireViewById(R.id.playerBoardRightBackgroundDisabled)
        rightBackground.showNextIfShowing(rightTurn)

        mePlayerView.setActiveTurn()
        opponentPlayerView.setDisabledTurn()
    }

    /**
     * This mirrors showMeTurn: the left side gets its disabled image and the right side gets its
     * turn image.
     */
    private fun showOpponentTurn() {
        val leftBackground: ImageSwitcher = requireViewById(R.id.playerBoardLeftBackground)
        val leftTurn: ImageView = requireViewById(R.id.playerBoardLeftBackgroundDisabled)
        leftBackground.showNextIfShowing(leftTurn)

        val rightBackground: ImageSwitcher = requireViewById(R.id.playerBoardRightBackground)
        val rightTurn: ImageView = requireViewById(R.id.playerBoardRightBackgroundTurn)
        rightBackground.showNextIfShowing(rightTurn)

        opponentPlayerView.setActiveTurn()
        mePlayerView.setDisabledTurn()
    }

    // Switches only when the wanted view is the one waiting to be shown
    private fun ImageSwitcher.showNextIfShowing(turn: ImageView) {
        // An ImageSwitcher holds two children, and showNext alternates between them. Without this
        // check, calling setTurn(true) twice would flip the left side back to its disabled image.
        // With it, the repeated call leaves the turn image showing.
        if (nextView == turn) {
            showNext()
        }
    }

    fun setPlayers(mePlayer: PlayerData, opponentPlayer: PlayerData) {
        // The second argument is true only for the local player's profile.
        mePlayerView.setProfile(ProfileView.ProfileData(mePlayer.userId, mePlayer.userName, mePlayer.facebookId, mePlayer.bragId), true)
        opponentPlayerView.setProfile(ProfileView.ProfileData(opponentPlayer.userId, opponentPlayer.userName, opponentPlayer.facebookId, opponentPlayer.bragId), false)
    }

    fun setTurn(isMyTurn: Boolean) {
        if (isMyTurn) {
            showMeTurn()
        } else {
            showOpponentTurn()
        }
    }

    /**
     * The Facebook and brag ids may be null and are passed to ProfileData unchanged.
     */
    data class PlayerData(val userId: String, val userName: String, val facebookId: String?, val bragId: String?)
}
