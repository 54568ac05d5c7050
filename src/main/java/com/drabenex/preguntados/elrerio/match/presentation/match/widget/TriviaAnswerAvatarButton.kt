/*
 * Answer button that can show up to two avatars on top of the base answer button's behaviour: the
 * current player's on the left and another player's on the right. init inflates the avatar layout
 * into the button, applies the shared answer background and shadow height, and gives both avatars
 * a white border. Callers then hide or reveal each side per round.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.avatar.presentation.avatar.AvatarView
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.widgets.TriviaAnswerButton

internal class TriviaAnswerAvatarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TriviaAnswerButton(context, attrs, defStyleAttr) {

    /**
     * Both ids come from view_widget_trivia_answer_avatar_button, which init inflates before
     * configureAvatar touches these views.
     */
    private val leftAvatar: AvatarView by bind(R.id.answer_avatar_view_left)
    private val rightAvatar: AvatarView by bind(R.id.answer_avatar_view_right)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_widget_trivia_answer_avatar_button, this, true)

        background =
            ContextCompat.getDrawable(
                context,
                com.drabenex.preguntados.widgets.R.drawable.background_widget_trivia_answer_button
            )
        height3D = context.resources
            .getDimensionPixelSize(com.drabenex.preguntados.widgets.R.dimen.trivia_answer_button_shadow_height)

        configureAvatar(leftAvatar)
        configureAvatar(rightAvatar)
    }

    fun hideAvatar() {
        // GONE rather than INVISIBLE, so hidden avatars take no space in the button.
        leftAvatar.visibility = View.GONE
        rightAvatar.visibility = View.GONE
    }

    private fun configureAvatar(view: AvatarView) {
        view.setBorderColor(ContextCompat.getColor(context, android.R.color.white))
        view.setBorderWidth(resources.getDimensionPixelSize(R.dimen.size_1dp))
    }

    fun setLeftCurrentUserAvatar() {
        leftAvatar.visibility = View.VISIBLE
        leftAvatar.showCurrentUserAvatar()
    }

    /**
     * The argument order differs from showAvatar's, which takes userName before facebookId.
     */
    fun setRightAvatar(userId: String, facebookId: String?, userName: String, photoUrl: String?) {
        rightAvatar.visibility = View.VISIBLE
        rightAvatar.showAvatar(userId, userName, facebookId, photoUrl)
    }
}
