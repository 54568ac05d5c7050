/*
 * Draws one player from the ranking's top places as a fixed-width card. The constructor inflates
 * the layout and binds its views. setPlayerInTopPosition then fills in the avatar, name and
 * earnings and styles the card by place: first place gets a frame and its own text styles, while
 * other places get a resized avatar and a position number. showRing is a separate call.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.PlayerRanking
import com.drabenex.preguntados.widgets.avatar.AvatarView

class RankingTopUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var avatar: AvatarView
    private lateinit var positionView: TextView
    private lateinit var earningsView: TextView
    private lateinit var nameTextView: TextView
    /**
     * Hidden when the views are bound; only the first-place style makes it visible.
     */
    private lateinit var frameView: View
    private lateinit var avatarLayout: ConstraintLayout
    private lateinit var ringView: View

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children become this view's own and bindViews can
        // find them.
        inflater.inflate(R.layout.trivia_live_v3_ranking_top_position_layout, this, true)
        val params = ConstraintLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.size_90dp), // Set the width from the dimension resource
            ViewGroup.LayoutParams.WRAP_CONTENT       // Set the height to wrap_content
        )
        // These padding values are raw pixels, not dp.
        this.setPadding(8, 0, 8, 0)
        this.layoutParams = params
        bindViews()
    }

    /**
     * Must run after inflation; each !! throws if the layout lacks that id.
     */
    private fun bindViews() {
        avatar = findViewById<AvatarView>(R.id.avatar_image_view)!!
        avatarLayout = findViewById<ConstraintLayout>(R.id.first_position_avatar_layout)!!
        positionView = findViewById<TextView>(R.id.position_number_text_view)!!
        nameTextView = findViewById<TextView>(R.id.name)!!
        earningsView = findViewById<TextView>(R.id.earnings)!!
        ringView = findViewById<View>(R.id.position_ring_view)!!
        frameView = findViewById<View>(R.id.avatar_frame_image_view)!!
        frameView.visibility = INVISIBLE
    }

    private fun applyFirstPositionStyle() {
        frameView.visibility = VISIBLE
        TextViewCompat.setTextAppearance(nameTextView, R.style.TriviaLive_RankingTopPositionName_First)
        TextViewCompat.setTextAppearance(earningsView, R.style.TriviaLive_RankingTopPositionEarnings_First)
    }

    private fun resizeAvatarLayout() {
        // The cast needs avatarLayout to sit inside a ConstraintLayout, and reassigning the params
        // is what makes the new size and bias take effect.
        val params = avatarLayout.layoutParams as LayoutParams
        params.height = resources.getDimensionPixelSize(R.dimen.avatar_size)
        params.width = resources.getDimensionPixelSize(R.dimen.avatar_size)
        // A bias of 0.52 puts the avatar just below the vertical center, which is 0.5.
        params.verticalBias = AVATAR_VERTICAL_BIAS
        avatarLayout.layoutParams = params
    }

    private fun setPositionText(text: String) {
        positionView.text = text
        positionView.visibility = VISIBLE
    }

    fun setPlayerInTopPosition(player: PlayerRanking, position: TopPosition) {
        avatarLayout.visibility = VISIBLE
        // Any place other than FIRST resizes the avatar to avatar_size and shows position.number.
        // FIRST keeps the layout's avatar size, never sets the number, and gets the frame and
        // first-place text styles.
        if (position != TopPosition.FIRST) {
            resizeAvatarLayout()
            setPositionText(position.number)
        } else {
            applyFirstPositionStyle()
        }
        // facebookId may be null and is passed through to AvatarView together with the name.
        avatar.showAvatar(player.facebookId, player.name)
        nameTextView.text = player.name
        earningsView.text = player.earnings
    }

    /**
     * Independent of setPlayerInTopPosition; nothing in this class hides the ring again.
     */
    fun showRing() {
        ringView.visibility = VISIBLE
    }

    companion object {
        private const val AVATAR_VERTICAL_BIAS = 0.52f
    }
}
