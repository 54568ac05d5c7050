/*
 * Throwable with no message or cause; only its type tells this failure apart.
 */
package com.drabenex.billing.core.domain.exception.acknowledge

class AcknowledgeApiFailedException : Throwable()
