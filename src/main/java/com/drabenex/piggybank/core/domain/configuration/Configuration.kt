/*
 * Immutable value holding a single flag that says whether something is enabled.
 */
package com.drabenex.piggybank.core.domain.configuration

data class Configuration(val isEnabled:Boolean)
