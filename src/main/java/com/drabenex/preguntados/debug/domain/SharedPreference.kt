/*
 * Holds one preference entry as text, plus the file and type needed to write it back.
 */
package com.drabenex.preguntados.debug.domain

import com.drabenex.preguntados.devtools.domain.SharedPreferenceType

data class SharedPreference(
    val key: String,
    var value: String,
    val preferenceFile: String,
    val type: SharedPreferenceType
)
