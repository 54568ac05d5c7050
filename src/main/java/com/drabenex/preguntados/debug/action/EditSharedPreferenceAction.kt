package com.drabenex.preguntados.debug.action

import android.annotation.SuppressLint
import android.content.Context
import com.drabenex.preguntados.debug.domain.SharedPreference
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class EditSharedPreferenceAction(context: Context) {

    private val context = context.applicationContext

    /**
     * commit() runs synchronously and reports success, so a failed write becomes an error instead
     * of passing silently.
     */
    @SuppressLint("ApplySharedPref")
    fun execute(sharedPreference: SharedPreference): Completable {
        return Completable.create { emitter -> savePreference(sharedPreference, emitter) }
    }

    /**
     * The value is always written with putString, whatever type the entry records.
     */
    private fun savePreference(sharedPreference: SharedPreference, emitter: CompletableEmitter) {
        val success = context
            .getSharedPreferences(sharedPreference.preferenceFile, Context.MODE_PRIVATE)
            .edit()
            .putString(sharedPreference.key, sharedPreference.value)
            .commit()
        if (success) {
            emitter.onComplete()
        } else {
            emitter.onError(RuntimeException("Error editing ${sharedPreference.key} in ${sharedPreference.preferenceFile}"))
        }
    }
}
