package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink

import io.reactivex.rxjava3.core.Maybe

/**
 * Turns a deep link into the intent to open; implementations may complete without one.
 * The first build's parsers take the link's parameters instead (RxJava 2): each parser implements
 * the form it was written for, and the other completes without an intent.
 */
interface DeepLinkParser {

    fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> = Maybe.empty()

    fun execute(parameters: Map<String, String>): io.reactivex.Maybe<Intent> = io.reactivex.Maybe.empty()
}
