/*
 * Custom answer button for a question: a ConstraintLayout that inflates a button and an opponent
 * avatar into itself and lets callers set the text, the click listener and the outcome look. The
 * showAs methods swap the button drawable while keeping its padding and turn the text white.
 * Incorrect and disabled also make the button unclickable and hide it from accessibility services.
 * The avatar is filled by preloadUserImage and revealed later by showUserImage.
 */
package com.drabenex.preguntados.ui.game.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.drabenex.gamescommon.IUserPopulable
import com.drabenex.gamescommon.view.AvatarView
import com.drabenex.preguntados.databinding.ViewAnswerButtonBinding
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations
import com.drabenex.preguntados.widgets.R

internal class AnswerButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated views become children of this layout.
     */
    private val binding =
        ViewAnswerButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun preloadUserImage(user: IUserPopulable) {
        (binding.opponentImage as AvatarView).displayIconImage(user)
    }

    /**
     * preloadUserImage does not change visibility; only this call reveals the avatar.
     */
    fun showUserImage() {
        binding.opponentImage.visibility = View.VISIBLE
    }

    fun shake() {
        // Reuses the bomb power-up animation as the shake.
        binding.button.startAnimation(PreguntadosAnimations.getPowerUpBombAnimation())
    }

    fun setText(text: String) {
        binding.button.text = text
    }

    /**
     * Unlike the other two states, this one leaves the button clickable and visible to
     * accessibility.
     */
    fun showAsCorrect() {
        setBackground(R.drawable.selector_button_green)
        binding.button.setTextColor(
            ContextCompat.getColor(context, com.drabenex.preguntados.R.color.white)
        )
    }

    fun showAsIncorrect() {
        setBackground(R.drawable.selector_button_red)
        binding.button.setTextColor(
            ContextCompat.getColor(context, com.drabenex.preguntados.R.color.white)
        )
        // Not clickable and, with its descendants, hidden from accessibility, so a settled wrong
        // answer can neither be tapped nor reached by a screen reader.
        binding.button.isClickable = false
        ViewCompat.setImportantForAccessibility(
            binding.button,
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        )
    }

    fun showAsDisabled() {
        // The gray selector comes from the app's R, while green and red come from the widgets R
        // imported above.
        setBackground(com.drabenex.preguntados.R.drawable.selector_button_gray)
        binding.button.setTextColor(
            ContextCompat.getColor(
                binding.button.context,
                com.drabenex.preguntados.R.color.white
            )
        )
        binding.button.isClickable = false
        ViewCompat.setImportantForAccessibility(
            binding.button,
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        )
    }

    /**
     * The listener goes on the inner button, not on this layout; passing null clears it.
     */
    fun setClickListener(listener: OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    // Changing the background resets the padding, so it is restored afterwards
    private fun setBackground(@DrawableRes drawableRes: Int) {
        // E.g. padding left 16, top 8, right 16, bottom 8 is read here and set back once the new
        // drawable is in place.
        val topPadding = binding.button.paddingTop
        val bottomPadding = binding.button.paddingBottom
        val leftPadding = binding.button.paddingLeft
        val rightPadding = binding.button.paddingRight
        binding.button.background = ContextCompat.getDrawable(context, drawableRes)
        binding.button.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }
}
