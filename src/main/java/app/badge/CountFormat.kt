package app.badge

/** Formats [value] as a `+N` badge string, capped at `+99`. */
fun formatCount(value: Int): String = "+${minOf(value, 99)}"
