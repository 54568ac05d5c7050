/*
 * Pairs a name with an optional map of untyped values, possibly null.
 */
package com.drabenex.placements.domain.model

data class Feature(val name: String, val data: Map<String, Any>?)
