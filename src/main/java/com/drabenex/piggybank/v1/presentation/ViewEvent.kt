/*
 * Data class that wraps a single ViewEventType, compared by value.
 */
package com.drabenex.piggybank.v1.presentation

data class ViewEvent(
    val type: ViewEventType
)
