/*
 * Lays out the two sides of a versus screen: the local player on the left, and either a known
 * opponent or a random-opponent placeholder on the right. The init block gives both avatars the
 * same border width with different border colours, and bindMyInfo and bindOpponent fill in each
 * side. The hide methods set a side's avatar and name to INVISIBLE, so its layout space is kept.
 * viewPositions reads screen coordinates and draws snapshots of the players into a
 * ViewPositionInfo, so it needs views that are already laid out.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.ViewPositionInfo
import com.drabenex.preguntados.classic.newgame.presentation.model.MyInfo
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent
import com.drabenex.preguntados.databinding.ViewNewGameVersusBinding

class NewGameVersusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNewGameVersusBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts true from the init block until bindOpponent copies the opponent's flag.
     */
    private var isRandom: Boolean = false

    init {
        isRandom = true
        val padding = resources.getDimensionPixelSize(R.dimen.size_5dp)

        binding.leftPlayer.avatarBorderWidth(padding)
        binding.leftPlayer.avatarBorderColor(R.color.white)

        binding.rightPlayer.avatarBorderWidth(padding)
        binding.rightPlayer.avatarBorderColor(R.color.aqua)
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap. createBitmap throws when the
     * width or height is zero, so call this only after layout. Laying the view out again at its
     * own bounds leaves its position unchanged.
     */
    fun captureViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)
        return bitmap
    }

    fun bindMyInfo(myInfo: MyInfo) {
        // The Facebook id is passed as the avatar image only when the user allows showing that
        // picture; otherwise null is passed.
        binding.leftPlayer.showKeepingMargins(
            userId = myInfo.userId.toString(),
            userName = myInfo.userName,
            avatarImageUrl = myInfo.takeIf { it.showFacebookPicture }?.facebookId,
            avatarType = myInfo.photoUrl,
            brag = myInfo.bragResId
        )
        binding.leftName.text = myInfo.name
    }

    fun bindOpponent(opponent: Opponent) {
        // INVISIBLE rather than GONE keeps the placeholder's space, so the other views do not move
        // when a real opponent is bound.
        binding.randomImage.visibility = if (opponent.isRandom) View.VISIBLE else View.INVISIBLE
        isRandom = opponent.isRandom
        // For a random opponent only the name label is set; the right avatar keeps whatever it
        // last showed.
        if (opponent.isRandom) {
            binding.rightName.text = context.getString(R.string.button_random_opponent)
        } else {
            binding.rightPlayer.showKeepingMargins(
                opponent.userId.toString(),
                opponent.username,
                opponent.takeIf { it.facebookShowPicture }?.facebookId,
                brag = opponent.bragId
            )
            binding.rightName.text = opponent.username
        }
    }

    /**
     * Computed again on every read, with three screen lookups and four bitmap draws, so it is
     * costly and needs measured views. The VS point is the centre of that view: screen x 300 with
     * width 120 gives x 360, and the same applies to y. The left avatar point is its top-left
     * corner; the right avatar point is its top centre.
     */
    val viewPositions: ViewPositionInfo get() {
        val centerVsPoint = IntArray(2)
        val startLeftPlayerPoint = IntArray(2)
        val startRightPlayerPoint = IntArray(2)

        binding.versusView.getLocationOnScreen(centerVsPoint)
        binding.leftPlayer.getLocationOnScreen(startLeftPlayerPoint)
        binding.rightPlayer.getLocationOnScreen(startRightPlayerPoint)

        val centerOfVs = Pair(
            centerVsPoint.first() + binding.versusView.width / 2,
            centerVsPoint.last() + binding.versusView.height / 2
        )

        val leftAvatar = Pair(startLeftPlayerPoint.first(), startLeftPlayerPoint.last())
        val rightAvatar = Pair(
            startRightPlayerPoint.first() + binding.rightPlayer.width / 2,
            startRightPlayerPoint.last()
        )
        val leftAvatarBitmap = captureViewBitmap(binding.leftPlayerContainer)
        val leftNameBitmap = captureViewBitmap(binding.leftName)

        val rightAvatarBitmap = captureViewBitmap(binding.rightPlayerContainer)
        val rightNameBitmap = captureViewBitmap(binding.rightName)

        return ViewPositionInfo(
            centerOfVs,
            leftAvatar, rightAvatar,
            leftAvatarBitmap, leftNameBitmap,
            rightAvatarBitmap, rightNameBitmap
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden group's space, so the rest of the layout stays
     * where it is.
     */
    fun hideLeftAvatar(hide: Boolean) {
        val visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.leftPlayerContainer.visibility = visibility
        binding.leftName.visibility = visibility
    }

    fun hideRightAvatar(hide: Boolean) {
        val visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.rightPlayerContainer.visibility = visibility
        binding.rightName.visibility = visibility
    }

    fun hideVS(hide: Boolean) {
        binding.versusView.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }
}
