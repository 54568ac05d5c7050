/*
 * Gson-mapped request body pairing the inviter's user ID with a referral string.
 */
package com.drabenex.dashboard.infrastructure.retrofit

import com.google.gson.annotations.SerializedName

data class AddReferralRequest(
    @SerializedName("inviter_user_id")
    val inviterId: Long,

    @SerializedName("referral")
    val referral: String
)
