/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.error

class DynamicAssetsException(message: String) : RuntimeException(message)
