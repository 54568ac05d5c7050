/*
 * Lists the calls the next-question preview presenter makes on its view. They cover button sets,
 * prices, balance, loading, errors, closing, showing the question with or without an image, and
 * loading and playing the rewarded video.
 */
package com.drabenex.extrachance.presentation.view.nextQuestion

import android.graphics.Bitmap
import com.drabenex.extrachance.core.service.ExtraChancePlacement
import com.drabenex.extrachance.presentation.view.ExtraChanceVideoConfiguration

interface ExtraChanceViewNextQuestionPreview : ExtraChanceVideoConfiguration {
    fun showLiteButtons()
    fun showProButtons()
    fun showUserCredits(amount: Int)
    fun showCoinView(amount: Int)
    fun showCreditView(amount: Int)
    fun showCreditsMinishop(referral: String)
    fun showVideoView()
    fun enableButtons()
    fun disableButtons()
    fun showLoading()
    fun hideLoading()
    fun showVideo()
    fun showError()
    fun close()
    fun displayNextQuestion(question: String)
    /**
     * Prepares the video for the placement; showVideo is expected to come after it.
     */
    fun loadVideo(placement: ExtraChancePlacement)
    fun displayNextQuestionWithImage(question: String, image: Bitmap)
}
