/*
 * Holds a file-private OkHttp client built with default settings.
 */
package com.amazonaws.ivs.chat.messaging

import okhttp3.OkHttpClient

private val httpClient = OkHttpClient.Builder().build()
