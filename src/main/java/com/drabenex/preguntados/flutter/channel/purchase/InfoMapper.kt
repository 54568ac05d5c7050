/*
 * Contract for one custom confirmation kind; null means this mapper does not apply.
 */
package com.drabenex.preguntados.flutter.channel.purchase

import android.content.Context

interface InfoMapper {
    fun getConfirmationInfo(context: Context, data: PurchaseInfoData): PurchaseConfirmationInfo?
}
