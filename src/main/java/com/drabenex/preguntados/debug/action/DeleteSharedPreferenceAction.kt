/*
 * Removes one key from a named private preferences file as a Completable. The removal runs on each
 * subscription and completes only if the synchronous commit reports success; otherwise it errors,
 * naming the key and file.
 */
package com.drabenex.preguntados.debug.action

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class DeleteSharedPreferenceAction(context: Context) {

    private val context = context.applicationContext

    /**
     * commit is used instead of apply so that success is known before the emitter is signalled.
     */
    @SuppressLint("ApplySharedPref")
    fun execute(key: String, preferencesFile: String): Completable {
        return Completable.create { emitter ->
            removePreference(preferencesFile, key, emitter)
        }
    }

    private fun removePreference(
        preferencesFile: String,
        key: String,
        emitter: CompletableEmitter
    ) {
        val success = context
            .getSharedPreferences(preferencesFile, Context.MODE_PRIVATE)
            .edit()
            .remove(key)
            .commit()
        if (success) {
            emitter.onComplete()
        } else {
            emitter.onError(RuntimeException("Error deleting $key in $preferencesFile"))
        }
    }
}
