/*
 * An Exception subclass whose only content is the message passed to it.
 */
package com.drabenex.billing.core.domain.exception.acknowledge

class AcknowledgeStoreFailedException(message: String) : Exception(message)
