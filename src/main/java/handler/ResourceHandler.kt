package handler

import content.ResourceData
import exception.SendbirdException

/** Receives the resource that SendbirdChat.requestResource fetched, or the error. */
fun interface ResourceHandler {
    fun onResult(resource: ResourceData?, e: SendbirdException?)
}
