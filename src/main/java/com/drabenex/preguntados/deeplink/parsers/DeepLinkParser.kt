package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink

import io.reactivex.rxjava3.core.Maybe

/**
 * Turns a deep link into the intent to open; implementations may complete without one.
 */
interface DeepLinkParser {

    fun execute(context: Context, deeplink: DeepLink): Maybe<Intent>
}
