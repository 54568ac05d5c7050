/*
 * Immutable value pairing a feature, where it failed, and a referral type.
 */
package com.drabenex.preguntados.classic.single.domain.model

data class ErrorReferral(
    val feature: String,
    val failedIn: String,
    val type: ReferralType
)
