/*
 * Lists every string, number and boolean entry in the app's preference files for the debug tools.
 * On subscription it lists the shared_prefs directory and strips ".xml" from each file name to get
 * the name getSharedPreferences expects. It then reads each file, drops value types it cannot
 * represent and turns the rest into SharedPreference items holding the value as text.
 */
package com.drabenex.preguntados.debug.action

import android.content.Context
import com.drabenex.preguntados.debug.domain.SharedPreference
import com.drabenex.preguntados.devtools.domain.SharedPreferenceType
import io.reactivex.Single
import java.io.File

class FindSharedPreferencesAction(context: Context) {

    private val context = context.applicationContext

    fun execute(): Single<List<SharedPreference>> = Single.fromCallable { loadAllPreferences() }


    private fun loadAllPreferences(): List<SharedPreference> {
        val directoryPath = "${context.applicationInfo.dataDir}/shared_prefs"
        // list returns null when the directory is missing or unreadable, and that gives an empty
        // result instead of a crash.
        val preferencesFileNames = File(directoryPath).list() ?: emptyArray()
        return preferencesFileNames
            .map { it.removeSuffix(".xml") }
            .flatMap { readPreferences(it) }
    }

    fun readPreferences(it: String): List<SharedPreference> {
        val sharedPreferences = context.getSharedPreferences(it, Context.MODE_PRIVATE)

        val preferences = sharedPreferences
            .all
            .filter { entry -> isSupportedValue(entry.value) }

        return preferences.map { entry ->
            toSharedPreference(
                entry,
                it
            )
        }
    }

    fun toSharedPreference(
        entry: Map.Entry<String, Any?>,
        preferenceFile: String
    ): SharedPreference {
        val sharedPreferenceValue = entry.value
        // The else branch is not reached from readPreferences, because isSupportedValue admits
        // only these five types.
        val type = when (sharedPreferenceValue) {
            is kotlin.Int -> SharedPreferenceType.INT
            is kotlin.Long -> SharedPreferenceType.LONG
            is kotlin.Float -> SharedPreferenceType.FLOAT
            is kotlin.Boolean -> SharedPreferenceType.BOOLEAN
            is kotlin.String -> SharedPreferenceType.STRING
            else -> throw IllegalArgumentException("Shared preference type is unknown")
        }
        return SharedPreference(
            key = entry.key,
            value = entry.value.toString(),
            preferenceFile = preferenceFile,
            type = type
        )
    }

    fun isSupportedValue(it: Any?) =
        it is kotlin.String ||
                it is kotlin.Int ||
                it is kotlin.Long ||
                it is kotlin.Float ||
                it is kotlin.Boolean
}
