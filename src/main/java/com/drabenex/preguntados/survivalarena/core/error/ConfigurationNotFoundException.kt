/*
 * An unchecked exception with no message or cause, identified solely by its class.
 */
package com.drabenex.preguntados.survivalarena.core.error

class ConfigurationNotFoundException : RuntimeException()
