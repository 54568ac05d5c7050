/*
 * Shortens a name to its first word plus the last word's initial, so "Ana María López" becomes
 * "Ana L.".
 */
package com.drabenex.dashboard.presentation.cards

class CardNameFormatter {
    fun formatName(name: String): String {
        val trimmedName = name.trim()
        val parts = trimmedName.split(" ")
        val shortName = StringBuilder(parts[0])
        if (parts.size > 1) {
            // After trimming, the last part ends the text and so is never empty.
            shortName.append(" ").append(parts.last().first()).append('.')
        }
        return shortName.toString()
    }
}
