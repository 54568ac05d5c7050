/*
 * A named feature with an optional free-form data map that may be null.
 */
package com.drabenex.dashboard.domain.model

data class Feature(
    val name: String,
    val data: Map<String, Any>?
)
