/*
 * Returns the first non-null info in list order, so earlier mappers win; an empty list or all-null
 * answers give null.
 */
package com.drabenex.preguntados.flutter.channel.purchase

import android.content.Context

class PurchaseConfirmationInfoMapper(private val infoMappers: List<InfoMapper>) {
    fun getInfo(context: Context, data: PurchaseInfoData): PurchaseConfirmationInfo? =
        infoMappers.firstNotNullOfOrNull { mapper ->
            mapper.getConfirmationInfo(context, data)
        }
}
