/*
 * Shows a player's avatar and name inside a ConstraintLayout, with the layout and name color
 * chosen from XML attributes. During construction, the property initializers read orientation and
 * color through readStyleInt. Then init inflates the chosen layout, which holds playerAvatar and
 * playerName, and applies the color. After that, callers fill in the profile, show a searching
 * label, or switch the name color between the active and disabled turn.
 */
package com.drabenex.preguntados.elrerio.room.presentation.profile

import android.content.Context
import android.util.AttributeSet
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.widgets.avatar.AvatarView

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * These are the avatarOrientation values; any other value, including the default 0,
         * inflates profile_view.
         */
        const val LEFT = 1
        const val RIGHT = 2
    }

    private val avatarView: AvatarView by bind(R.id.playerAvatar)
    private val nameView: TextView by bind(R.id.playerName)
    /**
     * It is declared before init, so it already holds its value when inflateLayout reads it during
     * construction.
     */
    private val profileOrientation =
        readStyleInt(R.styleable.ProfileView, context, attrs, OrientationReader)
    private val userNameTextColor =
        readStyleInt(R.styleable.ElreRioUsernameColor, context, attrs, UserNameColorReader(context))

    init {
        // Inflation must come before setTextColor, because nameView is looked up in the inflated
        // layout.
        inflateLayout(context)
        nameView.setTextColor(userNameTextColor)
    }

    private fun inflateLayout(context: Context) {
        when (profileOrientation) {
            // With attachToRoot set to true, the inflated views become children of this view.
            LEFT -> LayoutInflater.from(context).inflate(R.layout.profile_view_left, this, true)
            RIGHT -> LayoutInflater.from(context).inflate(R.layout.profile_view_right, this, true)
            else -> LayoutInflater.from(context).inflate(R.layout.profile_view, this, true)
        }
    }

    @ColorRes
    private fun getTurnTextColorResource(): Int {
        // LEFT uses the "me" color and every other orientation uses the opponent color, so a view
        // with the default orientation shows the opponent color.
        return if (profileOrientation == LEFT) R.color.pic_duel_me_text_color else R.color.pic_duel_opponent_text_color
    }

    /**
     * This replaces the attribute color from init, and nothing here restores it.
     */
    fun setActiveTurn() {
        nameView.setTextColor(ContextCompat.getColor(context, getTurnTextColorResource()))
    }

    fun setDisabledTurn() {
        nameView.setTextColor(ContextCompat.getColor(context, R.color.pic_duel_players_board_text_disabled_turn))
    }

    fun setProfile(profile: ProfileData) {
        bindAvatar(profile.facebookId, profile.userName)
        nameView.text = AvatarNameExtensionKt.toAvatarName(profile.userName)
    }

    /**
     * Only the name text changes; the avatar and the text color keep their current state.
     */
    fun setSearching() {
        nameView.setText(R.string.rush_searching)
    }

    // Reads a value from the styled attributes and always recycles the TypedArray.
    private fun readStyleInt(
        attrIds: IntArray,
        context: Context,
        attrs: AttributeSet?,
        reader: (styles: TypedArray) -> Int
    ): Int {
        // defStyleAttr and defStyleRes are passed as 0, so values come only from attrs and the
        // theme.
        val styles =
            context.theme.obtainStyledAttributes(attrs, attrIds, 0, 0)
        try {
            return reader.invoke(styles)
        } finally {
            styles.recycle()
        }
    }

    private fun bindAvatar(facebookId: String?, userName: String) {
        avatarView.showAvatar(facebookId, userName)
    }

    /**
     * facebookId may be null; it is passed with userName to AvatarView.
     */
    data class ProfileData(val userName: String, val facebookId: String?)
}
