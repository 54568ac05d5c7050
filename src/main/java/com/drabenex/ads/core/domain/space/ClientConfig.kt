/*
 * Wraps the single numeric user id that identifies the client.
 */
package com.drabenex.ads.core.domain.space

data class ClientConfig(val userId: Long)
