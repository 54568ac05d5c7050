package com.drabenex.preguntados.elrerio.common.infrastructure.usereventdispatcher

/**
 * Thrown by UserEventDispatcher.findConnectionId when no connection id is stored yet.
 */
class NoConnectionIdException : RuntimeException("no connection id")
