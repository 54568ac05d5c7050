/*
 * Writes one edited preference back to its file as a Completable. On subscription the string value
 * is parsed by its recorded type, put under the same key and committed synchronously, and the
 * Completable completes only if the commit succeeds.
 */
package com.drabenex.preguntados.debug.action

import android.annotation.SuppressLint
import android.content.Context
import com.drabenex.preguntados.debug.domain.SharedPreference
import com.drabenex.preguntados.devtools.domain.SharedPreferenceType
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class EditSharedPreferenceAction(context: Context) {

    private val context = context.applicationContext

    @SuppressLint("ApplySharedPref")
    fun execute(sharedPreference: SharedPreference): Completable {
        return Completable.create { emitter -> savePreference(sharedPreference, emitter) }
    }

    /**
     * The value is written back as the type the entry records, so the app still reads it with the
     * same getter; text that is no number of that type fails the edit.
     */
    private fun savePreference(sharedPreference: SharedPreference, emitter: CompletableEmitter) {
        val editor = context
            .getSharedPreferences(sharedPreference.preferenceFile, Context.MODE_PRIVATE)
            .edit()
        val key = sharedPreference.key
        val value = sharedPreference.value
        when (sharedPreference.type) {
            // A parse failure, such as "1.5" for INT, throws here before commit, so nothing is
            // written and Completable.create passes the exception to the subscriber as an error.
            SharedPreferenceType.INT -> editor.putInt(key, value.toInt())
            SharedPreferenceType.LONG -> editor.putLong(key, value.toLong())
            SharedPreferenceType.FLOAT -> editor.putFloat(key, value.toFloat())
            // Unlike the numeric cases this never fails: any text other than "true", ignoring
            // case, is stored as false.
            SharedPreferenceType.BOOLEAN -> editor.putBoolean(key, value.toBoolean())
            SharedPreferenceType.STRING -> editor.putString(key, value)
        }
        // commit returns false when the write to disk fails, and that becomes an error naming the
        // key and file.
        val success = editor.commit()
        if (success) {
            emitter.onComplete()
        } else {
            emitter.onError(RuntimeException("Error editing ${sharedPreference.key} in ${sharedPreference.preferenceFile}"))
        }
    }
}
