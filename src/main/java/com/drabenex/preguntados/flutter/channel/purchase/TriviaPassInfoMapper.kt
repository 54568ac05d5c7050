/*
 * Gives the VIP pass dialog texts only when both referral and customConfirmationFor equal
 * "trivia_pass" ignoring case; otherwise it returns null so PurchaseConfirmationInfoMapper moves
 * on to the next mapper.
 */
package com.drabenex.preguntados.flutter.channel.purchase

import android.content.Context
import com.drabenex.preguntados.R

class TriviaPassInfoMapper: InfoMapper {
    /**
     * For example, referral "TRIVIA_PASS" with "trivia_pass" matches, but referral "shop" does
     * not.
     */
    fun PurchaseInfoData.isTriviaPassPurchase(): Boolean =
        referral.equals(TRIVIA_PASS, ignoreCase = true) &&
            customConfirmationFor.equals(TRIVIA_PASS, ignoreCase = true)

    override fun getConfirmationInfo(context: Context, data: PurchaseInfoData): PurchaseConfirmationInfo? {
        return if(data.isTriviaPassPurchase())
            PurchaseConfirmationInfo(
                R.string.vip_pass_pop_up_title,
                R.string.vip_pass_pop_up_txt,
                R.string.vip_pass_pop_up_button
            ) { doNothing() } else null
    }

    companion object {
        private const val TRIVIA_PASS = "trivia_pass"

        private fun doNothing() {}
    }
}
