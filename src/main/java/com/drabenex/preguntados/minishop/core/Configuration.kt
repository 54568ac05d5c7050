/*
 * Pairs a setting key with its boolean value, as ConfigurationService returns it.
 */
package com.drabenex.preguntados.minishop.core

data class Configuration(val key: String, val value: Boolean)
