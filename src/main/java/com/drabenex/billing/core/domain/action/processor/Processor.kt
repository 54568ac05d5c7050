package com.drabenex.billing.core.domain.action.processor

/**
 * A background job that the Starter launches once billing is initialised.
 */
interface Processor {
    fun start()
}
