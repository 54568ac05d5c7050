/*
 * Turns a full name into a short avatar name: the first word keeps its text with its first letter
 * uppercased, and each later word becomes its uppercased initial followed by a dot.
 */
package com.drabenex.preguntados.elrerio.common.presentation.profile

import android.annotation.SuppressLint

fun initialWithDot(name: String): String? {
    return uppercaseFirstChar(name)?.toString()?.plus(".")
}

fun uppercaseFirstChar(name: String): Char? {
    return if (name.isNotEmpty()) {
        name[0].uppercaseChar()
    } else {
        null
    }
}

/**
 * Empty words from repeated spaces give null and are dropped: "ana  b" splits to ["ana", "", "b"]
 * and gives "B.".
 */
fun abbreviateRest(parts: List<String>) =
    parts.drop(1).mapNotNull { part -> initialWithDot(part) }.joinToString(" ")

// Keeps the first word (capitalized) and reduces the remaining words to initials.
@SuppressLint("DefaultLocale")
fun String.toAvatarName(): String {
    val parts = split(" ")
    return if (parts.size > 1) {
        "${parts[0].replaceFirstChar { it.uppercase() }} ${abbreviateRest(parts)}"
    } else {
        this
    }
}
