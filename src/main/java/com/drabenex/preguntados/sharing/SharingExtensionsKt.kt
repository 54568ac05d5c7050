/*
 * Reads and writes the referral under one shared "referral" extra key.
 */
@file:JvmName("SharingExtensionsKt")

package com.drabenex.preguntados.sharing

import android.content.Intent

fun Intent.getReferral(): String? = getStringExtra("referral")

fun Intent.putReferral(referral: String) {
    putExtra("referral", referral)
}
