/*
 * Scoreboard row with the current player on one side and the opponent on the other, each with an
 * avatar, a name and a score. The name and score properties are delegated to text views, so
 * assigning a string writes it straight into the matching label. The scores are public for the
 * caller to update, while the names are set only through the profile setters.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile
import com.drabenex.preguntados.elrerio.common.presentation.extensions.textView
import com.drabenex.preguntados.elrerio.common.presentation.profile.toAvatarName
import com.drabenex.preguntados.elrerio.databinding.ViewMatchPlayersBoardBinding

internal class PlayersBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewMatchPlayersBoardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The names are private and change only through setMyProfile and setOpponentProfile.
     */
    private var meUsername: String by textView(binding.meUsernameText)
    private var opponentUsername: String by textView(binding.opponentUsernameText)
    var meScore: String by textView(binding.meScoreText)
    var opponentScore: String by textView(binding.opponentScoreText)

    init {
        orientation = HORIZONTAL
    }

    fun setMyProfile(profile: Profile) {
        // The current player's avatar comes from showCurrentUser, so only the league is passed
        // here.
        meUsername = profile.userName.toAvatarName()
        binding.meAvatar.showCurrentUser(profile.leagueName)
    }

    /**
     * The facebook id is the avatar's image and the league its brag, as on the finish scoreboard. The text gets
     * toAvatarName while the avatar gets the raw userName.
     */
    fun setOpponentProfile(userId: String, profile: Profile) {
        opponentUsername = profile.userName.toAvatarName()
        binding.opponentAvatar.show(
            userId = userId,
            userName = profile.userName,
            imageUrl = profile.facebookId,
            imageType = null,
            brag = profile.leagueName
        )
    }
}
