/*
 * Shows a player's avatar and name, picking one of three layouts from the avatarOrientation
 * attribute and coloring the name from the usernameTextColor attribute. Property initializers run
 * before init, so orientation and color are resolved before the layout is inflated. setProfile
 * stops any searching animation and fills in avatar and name, while setSearching cycles the name
 * through the searching text plus zero to three dots until stopped. The turn methods only recolor
 * the name.
 */
package com.drabenex.preguntados.elrerio.common.presentation.profile

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.brags.AvatarBraggedView
import com.drabenex.preguntados.elrerio.R

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatarView: AvatarBraggedView by bind(R.id.playerAvatar)
    private val nameView: TextView by bind(R.id.playerName)
    /**
     * Read once at construction; updateSearchingText appends dots to its string form.
     */
    private val searchingText: CharSequence =
        context.getText(com.drabenex.preguntados.resources.R.string.searching)
    /**
     * One set reused by every startDotsAnimation call, so stopDotsAnimation can end whichever run
     * is active.
     */
    private val dotsAnimation = AnimatorSet()
    /**
     * Yields 0 when avatarOrientation is absent, which selects the default layout in
     * inflateLayout.
     */
    private val profileOrientation =
        resolveStyleable(
            context,
            attrs,
            R.styleable.ProfileView
        ) { it.readOrientation() }
    /**
     * Falls back to pic_duel_me_text_color when usernameTextColor is unset.
     */
    private val userNameTextColor =
        resolveStyleable(context, attrs, R.styleable.ElreRioUsernameColor) { it.readUserNameColor(context) }

    /**
     * LEFT selects pic_duel_me_text_color; RIGHT and any other orientation select
     * pic_duel_opponent_text_color.
     */
    @get:ColorRes
    private val turnTextColorResource
        get() =
            if (profileOrientation == LEFT) {
                R.color.pic_duel_me_text_color
            } else {
                R.color.pic_duel_opponent_text_color
            }

    init {
        // Must run after the property initializers, because inflateLayout reads
        // profileOrientation; the color is set only after inflation, when the playerName view
        // exists.
        inflateLayout(context)
        nameView.setTextColor(userNameTextColor)
    }

    fun clearAnimations() {
        stopDotsAnimation()
    }

    fun stopDotsAnimation() {
        // The isStarted check skips ending a set that was never started or has already ended.
        if (dotsAnimation.isStarted) {
            dotsAnimation.end()
        }
    }

    fun resolveStyleable(
        context: Context,
        attrs: AttributeSet?,
        styleable: IntArray,
        onResolve: (typedArray: TypedArray) -> Int
    ): Int {
        val obtainStyledAttributes =
            context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
        // Recycling in finally returns the TypedArray even when onResolve throws, so onResolve
        // must read every value it needs before returning.
        return try {
            onResolve(obtainStyledAttributes)
        } finally {
            obtainStyledAttributes.recycle()
        }
    }

    fun inflateLayout(context: Context) {
        // 1 picks the left layout, 2 the right one, and any other value, including the unset
        // default 0, the plain profile_view layout.
        when (profileOrientation) {
            LEFT -> {
                LayoutInflater.from(context).inflate(R.layout.profile_view_left, this, true)
            }
            RIGHT -> {
                LayoutInflater.from(context).inflate(R.layout.profile_view_right, this, true)
            }
            else -> {
                LayoutInflater.from(context).inflate(R.layout.profile_view, this, true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun startDotsAnimation() {
        // The integer steps from 0 to 4 over each 2000 ms cycle; 4 is reached only at the cycle's
        // end and matches no branch in updateSearchingText, so the text shows zero to three dots,
        // then repeats forever.
        val dotsAnim =
            ValueAnimator.ofInt(0, 4)
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        updateSearchingText(this@ProfileView, it)
                    }
                    duration = SEARCHING_ANIMATION_DURATION
                }
        // The animator is added to the shared set only once. stopDotsAnimation ends it.
        if (dotsAnimation.childAnimations.isEmpty()) dotsAnimation.play(dotsAnim)
        dotsAnimation.start()
    }

    fun setActiveTurn() {
        nameView.setTextColor(ContextCompat.getColor(context, turnTextColorResource))
    }

    fun setDisabledTurn() {
        nameView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pic_duel_players_board_text_disabled_turn
            )
        )
    }

    fun setProfile(
        profile: ProfileData,
        isCurrentUser: Boolean
    ) {
        // Stopping first keeps the update listener from overwriting the name set below.
        stopDotsAnimation()
        if (isCurrentUser) {
            avatarView.showCurrentUser(profile.bragId)
        } else {
            avatarView.show(
                profile.userId,
                profile.userName,
                profile.facebookId,
                null,
                profile.bragId
            )
        }
        // For example, "maria jose lopez" becomes "Maria J. L.".
        nameView.text = profile.userName.toAvatarName()
    }

    fun setSearching() {
        startDotsAnimation()
    }

    data class ProfileData(
        val userId: String,
        val userName: String,
        val facebookId: String?,
        val bragId: String?
    )

    companion object {
        const val LEFT = 1
        const val RIGHT = 2
        private const val SEARCHING_ANIMATION_DURATION = 2000L

        /**
         * Writes the searching text followed by as many dots as the animated value; values outside
         * 0 to 3 leave the text unchanged.
         */
        private fun updateSearchingText(
            view: ProfileView,
            anim: ValueAnimator
        ) {
            when (anim.animatedValue) {
                0 -> view.nameView.text = view.searchingText.toString()
                1 -> view.nameView.text = view.searchingText.toString() + "."
                2 -> view.nameView.text = view.searchingText.toString() + ".."
                3 -> view.nameView.text = view.searchingText.toString() + "..."
            }
        }

        private fun TypedArray.readOrientation(): Int {
            return getInt(R.styleable.ProfileView_avatarOrientation, 0)
        }

        private fun TypedArray.readUserNameColor(context: Context): Int {
            return getColor(
                R.styleable.ElreRioUsernameColor_usernameTextColor,
                ContextCompat.getColor(context, R.color.pic_duel_me_text_color)
            )
        }
    }
}
