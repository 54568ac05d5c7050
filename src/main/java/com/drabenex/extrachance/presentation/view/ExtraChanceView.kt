/*
 * Lists the UI commands the presenter sends to the extra-chance dialog. It extends
 * ExtraChanceVideoConfiguration, so the same object also answers rewarded-video status queries;
 * ExtraChanceFragment implements both.
 */
package com.drabenex.extrachance.presentation.view

import com.drabenex.extrachance.core.service.ExtraChancePlacement

interface ExtraChanceView : ExtraChanceVideoConfiguration {

    fun close()

    fun loadVideo(placement: ExtraChancePlacement)

    fun showLoading()

    fun hideLoading()

    fun disableButtons()

    fun enableButtons()

    fun showCoinView(amount: Int)

    fun showCreditView(amount: Int)

    fun showLiteButtons()

    fun showProButtons()

    fun showUserCredits(amount: Int)

    fun showVideo()

    fun showVideoView()

    fun showCreditsMinishop(referral: String)

    fun showError()
}
