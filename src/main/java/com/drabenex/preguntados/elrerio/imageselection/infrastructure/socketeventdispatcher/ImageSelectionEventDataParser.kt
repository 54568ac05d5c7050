/*
 * Turns a raw socket message string into an ImageSelectionStatusSocketEvent using the injected
 * Gson; malformed JSON makes Gson throw.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.google.gson.Gson

class ImageSelectionEventDataParser(private val gson: Gson) {

    fun parse(socketEvent: String): ImageSelectionStatusSocketEvent =
        gson.fromJson(socketEvent, ImageSelectionStatusSocketEvent::class.java)
}
