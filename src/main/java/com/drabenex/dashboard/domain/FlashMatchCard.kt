/*
 * Card subtype carrying a userId and name, and equality compares both fields.
 */
package com.drabenex.dashboard.domain

data class FlashMatchCard(val userId: String, val name: String) : Card()
