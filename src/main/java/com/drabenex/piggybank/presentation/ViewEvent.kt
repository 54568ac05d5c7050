/*
 * Wraps a single ViewEventType in a value compared by its type.
 */
package com.drabenex.piggybank.presentation

data class ViewEvent(val type: ViewEventType)
