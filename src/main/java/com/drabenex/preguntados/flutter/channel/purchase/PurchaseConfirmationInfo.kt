/*
 * Resource ids and button action for a customized purchase success dialog.
 */
package com.drabenex.preguntados.flutter.channel.purchase

data class PurchaseConfirmationInfo(
    val titleId: Int,
    val messageId: Int,
    val ctaId: Int,
    val ctaAction: () -> Unit
)
