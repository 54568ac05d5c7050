/*
 * Data class holding a single enabled flag, compared by value.
 */
package com.drabenex.dashboard.domain.model

data class Configuration(val isEnabled: Boolean)
