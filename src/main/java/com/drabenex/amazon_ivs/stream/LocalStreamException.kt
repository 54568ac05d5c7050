/*
 * Marks local stream failures with a message and no cause.
 */
package com.drabenex.amazon_ivs.stream

internal class LocalStreamException(
    message: String
) : Exception(message)
