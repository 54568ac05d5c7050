/*
 * Describes one shared preference entry: key, value as text, owning file and type.
 */
package com.drabenex.preguntados.devtools.domain

data class SharedPreference(val key: String,
                            val value: String,
                            val preferenceFile: String,
                            val type: SharedPreferenceType)
