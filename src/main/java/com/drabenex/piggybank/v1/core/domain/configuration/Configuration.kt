/*
 * An immutable single-flag holder with data-class equality and copy.
 */
package com.drabenex.piggybank.v1.core.domain.configuration

data class Configuration(val isEnabled: Boolean)
