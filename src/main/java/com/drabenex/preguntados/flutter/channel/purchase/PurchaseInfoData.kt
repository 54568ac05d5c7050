/*
 * Inputs mappers match on: the purchase referral and the custom_confirmation_for value.
 */
package com.drabenex.preguntados.flutter.channel.purchase

data class PurchaseInfoData(
    val referral: String,
    val customConfirmationFor: String
)
