/*
 * Wraps a video-reward button and a currency button in a ConstraintLayout built from its own
 * layout, with one of them shown at a time. Callers choose which button appears through the two
 * show methods, attach actions through the press methods, and switch clickability for both
 * together or for the video button alone.
 */
package com.drabenex.extrachance.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabenex.extrachance.R
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.styleguide.button.CurrencyButton
import com.drabenex.preguntados.styleguide.button.VideoRewardButton
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle

class ExtraChanceLiteButtons @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Both delegates are bound by id to views in the layout inflated in init.
     */
    private val videoButton: VideoRewardButton by bind(R.id.extra_chance_video_button)
    private val paidButton: CurrencyButton by bind(R.id.extra_chance_paid_button)

    init {
        LayoutInflater.from(context).inflate(R.layout.ec_lite_buttons, this, true)
    }

    fun disableButtons() {
        videoButton.isClickable = false
        paidButton.isClickable = false
    }

    /**
     * Unlike disableButtons, this also clears isActivated. enableButtons restores only
     * clickability, so the activated state stays off afterwards.
     */
    fun disableVideoButton() {
        videoButton.isActivated = false
        videoButton.isClickable = false
    }

    fun enableButtons() {
        videoButton.isClickable = true
        paidButton.isClickable = true
    }

    fun onPaidButtonPressed(action: () -> Unit) {
        // Both press methods pass 2000L to the throttled click helper, which wraps the given
        // action.
        paidButton.setOnClickListenerWithThrottle(2000L) {
            action()
        }
    }

    fun onVideoButtonPressed(action: () -> Unit) {
        videoButton.setOnClickListenerWithThrottle(2000L) {
            action()
        }
    }

    /**
     * GONE removes the video button from layout. An amount of 25 is shown as the text "25".
     */
    fun showPaidExtraChanceAmount(amount: Int) {
        paidButton.visibility = View.VISIBLE
        videoButton.visibility = View.GONE
        paidButton.text = amount.toString()
    }

    fun showVideoButton() {
        videoButton.visibility = View.VISIBLE
        paidButton.visibility = View.GONE
    }

}
