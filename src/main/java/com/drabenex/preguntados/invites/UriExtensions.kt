package com.drabenex.preguntados.invites

import android.net.Uri

/**
 * The same URI with one more query parameter (the value is encoded).
 */
fun Uri.addParam(key: String, value: String): Uri = buildUpon().appendQueryParameter(key, value).build()
