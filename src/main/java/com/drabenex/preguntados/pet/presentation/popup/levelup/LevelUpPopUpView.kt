/*
 * Level-up popup that inflates its layout, shows the level reached and closes through a callback
 * supplied by the caller. bind writes the resource word for level in upper case, followed by the
 * number, into the description. The confirm button is wired on each window attach. It plays a
 * click sound and then calls dismissListener, which is a no-op until replaced.
 */
package com.drabenex.preguntados.pet.presentation.popup.levelup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabenex.preguntados.androidextensions.bindings.bind as bindView
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.styleguide.button.TextButton

import java.util.Locale

class LevelUpPopUpView

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val confirmButton: TextButton by bindView(R.id.level_up_pop_up_confirm_button)
    private val description: TextView by bindView(R.id.level_up_pop_up_current_level_text)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_level_up_pop_up, this, true)
    }

    var dismissListener: () -> Unit

    private companion object {

        fun LevelUpPopUpView.onConfirmClick(it: View?) {
            SoundPlayer.playButtonClicked()
            dismissListener.invoke()
        }

        fun noOpDismissListener() {
        }

    }

    init {
        this.dismissListener = { noOpDismissListener() }
    }

    // Example: if the level string resolves to "Level" and level is 7, the text is "LEVEL 7";
    // Locale.US makes the upper-casing the same on every device locale.
    @SuppressLint("SetTextI18n")
    fun bind(level: Int) {
        description.text =
                "${resources.getString(com.drabenex.preguntados.resources.R.string.level).uppercase(Locale.US)} ${level}"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        confirmButton.setOnClickListener { onConfirmClick(it) }
    }

}
