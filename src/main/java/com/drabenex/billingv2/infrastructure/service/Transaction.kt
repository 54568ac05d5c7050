/*
 * Gson-serializable pair of data and signature; type defaults to GOOGLE_BILLING_V2, and
 * @JvmOverloads gives Java a two-argument constructor.
 */
package com.drabenex.billingv2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class Transaction @JvmOverloads constructor(

    @SerializedName("data")
    val data: String,

    @SerializedName("signature")
    val signature: String,

    @SerializedName("type")
    val type: String = "GOOGLE_BILLING_V2"
)
