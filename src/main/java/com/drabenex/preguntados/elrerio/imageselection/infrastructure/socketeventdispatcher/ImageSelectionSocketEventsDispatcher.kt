/*
 * Takes raw socket message strings, parses them with ImageSelectionEventDataParser, and passes
 * only the data payload of IMAGE_SELECTION_STATUS events to ImageSelectionSocketEventHandler.
 * Other event types and unparsable input are dropped without any error.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.handler.ImageSelectionSocketEventHandler

class ImageSelectionSocketEventsDispatcher(
    private val handler: ImageSelectionSocketEventHandler, private val parser: ImageSelectionEventDataParser
) : SocketEventsDispatcher {

    private companion object {
        const val EVENT_TYPE = "IMAGE_SELECTION_STATUS"
    }

    /**
     * The type check runs only after parsing, so a message of another type must still parse into
     * this shape before it is rejected.
     */
    override fun dispatch(socketEvent: String) {
        // Events that fail to parse are ignored
        runCatching { parser.parse(socketEvent) }
            .getOrNull()?.takeIf { isImageSelectionStatusEvent(it) }?.let { handleEvent(it) }
    }

    private fun handleEvent(imageSelectionStatusSocketEvent: ImageSelectionStatusSocketEvent) =
        handler.handle(imageSelectionStatusSocketEvent.data)

    /**
     * Exact, case-sensitive match, so "image_selection_status" is not handled.
     */
    fun isImageSelectionStatusEvent(imageSelectionStatusSocketEvent: ImageSelectionStatusSocketEvent) =
        imageSelectionStatusSocketEvent.type == EVENT_TYPE
}
