package com.drabenex.preguntados.utils

import com.annimon.stream.Optional

/**
 * Wraps the value in an Optional, empty when the value is null.
 */
fun <T> T.toOptional(): Optional<T> = Optional.ofNullable(this)
