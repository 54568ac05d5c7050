package app.handler

import exception.SendbirdException
import model.LivesBonusTypeMapper

interface RequestResultHandler {
    /**
     * Both arguments are nullable, so check e before using request.
     */
    fun onRequestResult(request: LivesBonusTypeMapper?, e: SendbirdException?)
}
